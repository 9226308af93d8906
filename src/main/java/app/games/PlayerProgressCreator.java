/*
 * Rebuilds a LevelRange from a tagged parcel: two long timestamps under ids 1 and 2, and two
 * PlayerLevel objects under ids 3 and 4, each read through PlayerLevel.CREATOR. Reading stops at
 * the end position taken from the header, and unknown ids are skipped.
 */
package app.games;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class PlayerProgressCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = ParcelReader.readHeader(parcel);
        long lastLevelUpTimestamp = 0L, nextLevelUpTimestamp = 0L;
        // Either level stays null when its id is absent, and the timestamps stay 0.
        PlayerLevel lastLevel = null;
        PlayerLevel currentLevel = null;
        while (parcel.dataPosition() < i) {
            int tag = ParcelReader.readTag(parcel);
            switch (ParcelReader.getFieldId(tag)) {
                case 1:
                    lastLevelUpTimestamp = ParcelReader.readLong(parcel, tag);
                    break;
                case 2:
                    nextLevelUpTimestamp = ParcelReader.readLong(parcel, tag);
                    break;
                case 3:
                    lastLevel = ParcelReader.readParcelable(parcel, tag, PlayerLevel.CREATOR);
                    break;
                case 4:
                    currentLevel = ParcelReader.readParcelable(parcel, tag, PlayerLevel.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, tag);
            }
        }
        ParcelReader.finishHeader(parcel, i);
        // The argument order follows the ids: 1, 2, 3, 4.
        return new LevelRange(lastLevelUpTimestamp, nextLevelUpTimestamp, lastLevel, currentLevel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LevelRange[size];
    }
}
