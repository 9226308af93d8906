/*
 * Drives StatusSource as a binder by calling transact with request parcels built by hand. A
 * request with the IGamesClient interface token and code 1001 gets a reply holding the
 * ParcelableBundle, which is read back through ParcelHelper and checked field by field with
 * FieldPeek. Code 1002 makes transact return false, and a wrong token leads to a SecurityException
 * carried in the reply.
 */
package app.games.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import games.internal.BundleBinderHolder;
import games.internal.ParcelHelper;
import games.internal.ParcelableBundle;
import safeparcel.FieldPeek;
import safeparcel.ParcelReader;

/**
 * Transaction 1001 carries the held ParcelableBundle, so this also round-trips its Bundle and
 * binder through ParcelableBundle.CREATOR.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesClientStubTest {
    /**
     * Interface token written at the start of every request built below.
     */
    private static final String TOKEN = "com.google.android.gms.games.internal.IGamesClient";

    private static Parcel request(String token) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(token);
        // Rewound so the stub reads the token from the start.
        data.setDataPosition(0);
        return data;
    }

    @Test
    public void answersTransaction1001WithTheHeldBundle() throws Exception {
        // The 48 is read back from the bundle under BundleBinderHolder.GRAVITY.
        BundleBinderHolder held = new BundleBinderHolder(48);
        held.binder = new Binder();
        StatusSource source = new StatusSource(new ParcelableBundle(held));

        Parcel reply = Parcel.obtain();
        assertTrue(source.transact(1001, request(TOKEN), reply, 0));
        reply.setDataPosition(0);
        // Throws if the stub wrote an exception into the reply; otherwise it moves past the
        // exception header so the parcelable is read next.
        reply.readException();
        ParcelableBundle answer = (ParcelableBundle) ParcelHelper.readParcelable(reply, ParcelableBundle.CREATOR);

        assertEquals(48, FieldPeek.field(answer, 1, ParcelReader::readBundle).getInt(BundleBinderHolder.GRAVITY));
        // assertSame requires the very same Binder object back, not merely an equal one.
        assertSame(held.binder, FieldPeek.field(answer, 2, ParcelReader::readBinder));
        // For code 1002 transact returns false.
        assertFalse(source.transact(1002, request(TOKEN), Parcel.obtain(), 0));
    }

    @Test
    public void rejectsAWrongInterfaceToken() throws Exception {
        StatusSource source = new StatusSource(new ParcelableBundle(new BundleBinderHolder(48)));
        Parcel reply = Parcel.obtain();
        source.transact(1001, request("com.example.Other"), reply, 0);
        // As in a call from another process, the binder hands the exception back in the reply.
        reply.setDataPosition(0);
        assertThrows(SecurityException.class, reply::readException);
    }
}
