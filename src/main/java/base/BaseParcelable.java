package base;

import android.os.Parcelable;

/**
 * Base of the safe-parcel objects; none of them carries file descriptors in its contents mask.
 */
public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        // 0 means the contents hold no special objects, such as file descriptors.
        return 0;
    }
}
