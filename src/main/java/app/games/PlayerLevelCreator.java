/*
 * Rebuilds a PlayerLevel from a tagged parcel. The header gives the end position, and tags are
 * read until it, storing ids 1 to 3 as level, levelUpTimestamp and maxXp.
 */
package app.games;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class PlayerLevelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = ParcelReader.readHeader(parcel);
        // Missing fields stay zero, so an empty payload yields PlayerLevel(0, 0, 0).
        int level = 0;
        long levelUpTimestamp = 0L, maxXp = 0L;
        while (parcel.dataPosition() < i) {
            int tag = ParcelReader.readTag(parcel);
            switch (ParcelReader.getFieldId(tag)) {
                case 1:
                    level = ParcelReader.readInt(parcel, tag);
                    break;
                case 2:
                    levelUpTimestamp = ParcelReader.readLong(parcel, tag);
                    break;
                case 3:
                    maxXp = ParcelReader.readLong(parcel, tag);
                    break;
                default:
                    // Unknown ids are skipped, so extra fields do not stop the read.
                    ParcelReader.skipUnknownField(parcel, tag);
            }
        }
        ParcelReader.finishHeader(parcel, i);
        return new PlayerLevel(level, levelUpTimestamp, maxXp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlayerLevel[size];
    }
}
