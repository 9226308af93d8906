/*
 * Base binder for service-side stubs: it registers itself under the given descriptor and routes
 * incoming transactions to dispatchTransact once system codes have been handled.
 */
package games.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class GamesBinderBase extends Binder implements IInterface {

	protected GamesBinderBase(String descriptor) {
		this.attachInterface(this, descriptor);
	}

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions, so Binder tries them first
        // and only unhandled ones fall through. User codes must carry the matching interface
        // token, which enforceInterface checks before dispatch.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            boolean onTransact = super.onTransact(code, data, reply, flags);
            if (onTransact) {
                return true;
            }
        } else {
			data.enforceInterface(this.getInterfaceDescriptor());
        }
		return this.dispatchTransact(code, data, reply, flags);
	}

    // Subclasses handle their own transaction codes.
    protected boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
		throw null;
	}
}
