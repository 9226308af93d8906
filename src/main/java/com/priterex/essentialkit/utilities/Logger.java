package com.priterex.essentialkit.utilities;

import android.util.Log;

/**
 * Writes the plugin's messages to the Android log under one tag.
 */
public final class Logger {
    /**
     * Every message uses this one tag, so filtering the log by it shows them all.
     */
    private static final String TAG = "CloudServices";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
