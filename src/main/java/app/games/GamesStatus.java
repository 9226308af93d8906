package app.games;

import com.google.android.gms.common.api.Status;

/**
 * Turns a games status code into a Status.
 */
public final class GamesStatus {
    private GamesStatus() {
    }

    public static Status statusOf(int statusCode) {
        // The code is passed through as is, with no message.
        return new Status(statusCode);
    }
}
