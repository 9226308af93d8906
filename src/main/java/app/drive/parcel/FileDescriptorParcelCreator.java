/*
 * Rebuilds a FileDescriptorParcel from its tagged parcel form. It reads the header's end position,
 * loops over tags until the data position reaches it, and dispatches on each field id. The nested
 * descriptor and DriveId values are read through their own CREATOR objects, and field ids not
 * listed are skipped.
 */
package app.drive.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

import safeparcel.ParcelReader;

public final class FileDescriptorParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = ParcelReader.readHeader(parcel);
        // Any field missing from the parcel stays at these defaults: null objects, zero ints and
        // false.
        ParcelFileDescriptor params = null;
        DriveId driveId = null;
        String title = null;
        int position = 0, flags = 0;
        boolean readOnly = false;
        while (parcel.dataPosition() < i) {
            int tag = ParcelReader.readTag(parcel);
            switch (ParcelReader.getFieldId(tag)) {
                case 2:
                    // Reads a nested Parcelable using the platform's ParcelFileDescriptor.CREATOR.
                    params = ParcelReader.readParcelable(parcel, tag, ParcelFileDescriptor.CREATOR);
                    break;
                case 3:
                    position = ParcelReader.readInt(parcel, tag);
                    break;
                case 4:
                    flags = ParcelReader.readInt(parcel, tag);
                    break;
                case 5:
                    driveId = ParcelReader.readParcelable(parcel, tag, DriveId.CREATOR);
                    break;
                case 7:
                    readOnly = ParcelReader.readBoolean(parcel, tag);
                    break;
                case 8:
                    title = ParcelReader.readString(parcel, tag);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, tag);
            }
        }
        // Called after the loop with the same end position, once every field has been consumed.
        ParcelReader.finishHeader(parcel, i);
        return new FileDescriptorParcel(params, position, flags, driveId, readOnly, title);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FileDescriptorParcel[size];
    }
}
