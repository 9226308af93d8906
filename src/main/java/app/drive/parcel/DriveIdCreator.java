/*
 * Rebuilds a DriveId from a tagged parcel. It reads the header to find where the object ends, then
 * reads tags until that position, storing each known field by its id and skipping any other.
 */
package app.drive.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

import safeparcel.ParcelReader;

public final class DriveIdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = ParcelReader.readHeader(parcel);
        String resourceId = null;
        long driveId = 0, resourceType = 0;
        // Fields absent from the parcel keep these defaults, so a parcel with no field 5 yields
        // type -1.
        int type = -1;
        while (parcel.dataPosition() < i) {
            int tag = ParcelReader.readTag(parcel);
            switch (ParcelReader.getFieldId(tag)) {
                case 2:
                    resourceId = ParcelReader.readString(parcel, tag);
                    break;
                case 3:
                    driveId = ParcelReader.readLong(parcel, tag);
                    break;
                case 4:
                    resourceType = ParcelReader.readLong(parcel, tag);
                    break;
                case 5:
                    type = ParcelReader.readInt(parcel, tag);
                    break;
                default:
                    // Skipping rather than failing lets parcels that carry extra field ids still
                    // be read.
                    ParcelReader.skipUnknownField(parcel, tag);
            }
        }
        ParcelReader.finishHeader(parcel, i);
        return new DriveId(resourceId, driveId, resourceType, type);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DriveId[size];
    }
}
