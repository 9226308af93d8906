package app.games.internal;

import android.os.IInterface;

import games.internal.ParcelableBundle;

/**
 * Client-side interface queried by the games service for the client's held data.
 */
public interface ClientSource extends IInterface {
    /**
     * Returned value is written into the binder reply for transaction 1001.
     */
    public ParcelableBundle getHeldData();
}
