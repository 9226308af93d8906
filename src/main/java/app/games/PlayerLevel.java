/*
 * An immutable level record. writeToParcel puts it into a parcel as three tagged fields inside an
 * object header, and PlayerLevelCreator reads them back. equals and hashCode both use the level,
 * the level-up timestamp and the max XP.
 */
package app.games;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import common.ObjectUtil;
import parcel.ParcelWriter;

/**
 * A level, the time it was reached and its max XP; equal when all three values are.
 */
public final class PlayerLevel extends BaseParcelable implements LevelInfo {
    public static final Parcelable.Creator<PlayerLevel> CREATOR = new PlayerLevelCreator();

    private final int level;
    private final long levelUpTimestamp;
    private final long maxXp;

    public PlayerLevel(int level, long levelUpTimestamp, long maxXp) {
        this.level = level;
        this.levelUpTimestamp = levelUpTimestamp;
        this.maxXp = maxXp;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof check also makes a null argument return false.
        if (!(obj instanceof PlayerLevel)) {
            return false;
        }
        PlayerLevel other = (PlayerLevel) obj;
        return level == other.level && levelUpTimestamp == other.levelUpTimestamp && maxXp == other.maxXp;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal levels hash alike.
        return ObjectUtil.hash(level, levelUpTimestamp, maxXp);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1-3 must match the cases in PlayerLevelCreator.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, level);
        ParcelWriter.writeLong(parcel, 2, levelUpTimestamp);
        ParcelWriter.writeLong(parcel, 3, maxXp);
        // Must receive the value that beginObjectHeader returned, which closes this object's
        // header.
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
