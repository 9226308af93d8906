/*
 * Parcelable pair of a Bundle and an IBinder. They are written with ParcelWriter as field 1 and
 * field 2 inside a sized header and read back by ParcelableCreator, which uses the same field ids.
 */
package games.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import parcel.ParcelWriter;

public final class ParcelableBundle extends BaseParcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new ParcelableCreator();
    private final Bundle extras;

    private final IBinder binder;

    ParcelableBundle(Bundle extras, IBinder binder) {
        this.extras = extras;
        this.binder = binder;
    }

    /**
     * Field order and ids must stay in step with ParcelableCreator, which maps id 1 to extras and
     * id 2 to the binder.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
		// beginObjectHeader reserves a header, and finishObjectHeader fills in the size so that readers can skip
		// to the end.
		int id = ParcelWriter.beginObjectHeader(dest);
		ParcelWriter.writeBundle(dest, 1, this.extras, false);
		ParcelWriter.writeBinder(dest, 2, this.binder, false);
		ParcelWriter.finishObjectHeader(dest, id);
	}

    /**
     * Takes the extras and binder from a BundleBinderHolder.
     */
    public ParcelableBundle(BundleBinderHolder bundleBinderHolder) {
        this(bundleBinderHolder.getExtras(), bundleBinderHolder.binder);
    }
}
