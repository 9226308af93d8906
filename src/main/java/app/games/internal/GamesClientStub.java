/*
 * Binder receiving side of ClientSource: the games service can call into this process to fetch the
 * client's held data. Subclasses supply that data through getHeldData, and dispatchTransact wraps
 * it in a reply.
 */
package app.games.internal;

import android.os.Parcel;

import games.internal.GamesBinderBase;
import games.internal.ParcelableBundle;
import games.internal.ParcelHelper;

public abstract class GamesClientStub extends GamesBinderBase
        implements ClientSource {

    public GamesClientStub() {
        super("com.google.android.gms.games.internal.IGamesClient");
    }

    /**
     * Answers transaction 1001 with the client's held data; other codes are not handled.
     */
    @Override
    protected final boolean dispatchTransact(int code, Parcel in, Parcel out,
            int flags) {
        if( code == 1001 ) {
            ParcelableBundle data = getHeldData();
            // The no-exception header goes before the result, following the usual binder reply
            // layout that the calling side reads first.
            out.writeNoException();
            ParcelHelper.writeReturnParcelable(out, data);
            return true;
        }
        // Returning false reports that this code was not handled here.
        return false;
    }
}
