/*
 * Declares a binder interface whose abstract Stub passes its interface descriptor string to
 * GamesBinderBase.
 */
package app.dynamic;

import android.os.IInterface;

import games.internal.GamesBinderBase;

public interface IObjectWrapper extends IInterface {

    abstract class Stub extends GamesBinderBase implements IObjectWrapper {

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

    }
}
