/*
 * Rebuilds a ParcelableBundle from a parcel. It reads a header that gives the end position and
 * then reads each tagged field until the data position reaches that end.
 */
package games.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class ParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        Bundle extras = null;
        IBinder binder = null;
        // Field 1 is read as the Bundle and field 2 as the binder. Any other id is skipped, so
        // unknown fields do not stop reading, and a field that never appears stays null.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readTag(parcel);
            int type = ParcelReader.getFieldId(header);
            if (type != 1) {
                if (type != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    binder = ParcelReader.readBinder(parcel, header);
                }
            } else {
                extras = ParcelReader.readBundle(parcel, header);
            }
        }
        ParcelReader.finishHeader(parcel, end);
        return new ParcelableBundle(extras, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        // Lets the platform allocate typed arrays when it unparcels several instances.
        return new ParcelableBundle[size];
    }
}
