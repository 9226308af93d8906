package app.games;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import common.ObjectUtil;
import parcel.ParcelWriter;

/**
 * A level and the XP range it covers; equal when all three values are.
 */
public final class PlayerLevel extends BaseParcelable implements LevelInfo {
    public static final Parcelable.Creator<PlayerLevel> CREATOR = new PlayerLevelCreator();

    private final int level;
    private final long minXp;
    private final long maxXp;

    public PlayerLevel(int level, long minXp, long maxXp) {
        this.level = level;
        this.minXp = minXp;
        this.maxXp = maxXp;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PlayerLevel)) {
            return false;
        }
        PlayerLevel other = (PlayerLevel) obj;
        return level == other.level && minXp == other.minXp && maxXp == other.maxXp;
    }

    @Override
    public int hashCode() {
        return ObjectUtil.hash(level, minXp, maxXp);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1-3 must match the cases in PlayerLevelCreator.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, level);
        ParcelWriter.writeLong(parcel, 2, minXp);
        ParcelWriter.writeLong(parcel, 3, maxXp);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
