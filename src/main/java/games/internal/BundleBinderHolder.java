package games.internal;

import android.os.Bundle;
import android.os.IBinder;

/**
 * Where the games popups show: the gravity in the extras and the window token of the view they
 * attach to.
 */
public final class BundleBinderHolder {
    public static final String GRAVITY = "popupLocationInfo.gravity";

    private final Bundle extras = new Bundle();
    /**
     * This is public and mutable, and it stays null until a caller sets the token.
     */
    public IBinder binder;

    public BundleBinderHolder(int gravity) {
        setGravity(gravity);
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setGravity(int gravity) {
        // putInt replaces any earlier gravity stored under the same key.
        extras.putInt(GRAVITY, gravity);
    }
}
