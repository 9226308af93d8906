package client;

import android.util.Log;

/**
 * Writes to android.util.Log under the tag given to each call, noting this logger's name.
 */
public final class LogWrapper {
    private final String name;

    public LogWrapper(String name) {
        // The name is put before each message as "name: message", under the tag each call gives.
        this.name = name;
    }

    public void logDebug(String tag, String message) {
        Log.d(tag, name + ": " + message);
    }

    public void logWarning(String tag, String message) {
        Log.w(tag, name + ": " + message);
    }

    public void logError(String tag, String message, Throwable cause) {
        Log.e(tag, name + ": " + message, cause);
    }

    /**
     * Log.wtf, unlike Log.e, may end the process, depending on system settings.
     */
    public void logFailure(String tag, String message, Throwable cause) {
        Log.wtf(tag, name + ": " + message, cause);
    }
}
