package app.dynamic;

import android.os.IInterface;

import binder.StubBase;

/**
 * Binder interface for a wrapped object.
 */
public interface IObjectWrapper extends IInterface {

    abstract class Stub extends StubBase implements IObjectWrapper {

        public Stub() {
            // The descriptor string has to match the remote side for binder calls to dispatch.
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

    }
}
