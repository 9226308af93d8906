/*
 * Client-side base for calls into a remote games service binder. A subclass gets a request parcel
 * that already holds the interface token from createRequestParcel and fills it. It then passes the
 * parcel to transactForReply, which returns the reply for reading, or to transactOneWay, which
 * discards the reply. Both methods recycle the request parcel.
 */
package games.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class GamesClientBase implements IInterface {
    private final String descriptor;
    private final IBinder binder;

    protected GamesClientBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = "com.google.android.gms.games.internal.IGamesService";
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * The caller owns the returned reply and must recycle it. On an exception the reply is
     * recycled here before the rethrow. The request parcel is recycled in every case.
     */
    protected final Parcel transactForReply(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            // readException rethrows any exception that the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } catch (RemoteException e) {
            // A RemoteException is rethrown unchecked.
            reply.recycle();
            throw sneakyThrow(e);
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * The same exchange as transactForReply, but the reply is recycled in the finally block
     * because nothing is returned.
     */
    protected final void transactOneWay(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
