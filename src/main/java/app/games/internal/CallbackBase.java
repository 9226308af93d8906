package app.games.internal;

import games.internal.GamesBinderBase;

/**
 * Binder stub through which the games service delivers results; the service finds it by its
 * local interface.
 */
public abstract class CallbackBase extends GamesBinderBase implements GamesCallbacks {

    public CallbackBase() {
        // The service finds this callback by this descriptor string; it has to stay exactly as it
        // is.
        super("com.google.android.gms.games.internal.IGamesCallbacks");
    }
}
