package api;

import com.google.android.gms.common.api.Status;

/**
 * What a client tells its owner about its connection.
 */
public interface ClientCallbacks {
    interface ConnectionCallbacks {
        /**
         * ApiClient runs all its waiting calls here.
         */
        void onConnected();

        void onConnectionSuspended();
    }

    interface ConnectionFailedListener {
        void onConnectionFailed(Status status);
    }
}
