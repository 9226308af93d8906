/*
 * Static logging helpers that rewrite each tag as PlayGamesServices[tag] before passing it to a
 * single shared LogWrapper named Games.
 */
package games.internal;

import client.LogWrapper;

public final class GamesLog {
    private static final LogWrapper LOGGER = new LogWrapper("Games");



    public static void logDebug(String tag, String message) {
        LOGGER.logDebug(formatTag(tag), message);
    }

    public static void logWriteFailure(String tag, String message, Throwable cause) {
        LOGGER.logFailure(formatTag("SnapshotContentsEntity"), "Failed to write snapshot data", cause);
    }



    public static void logWarning(String tag, String message) {
        LOGGER.logWarning(formatTag(tag), message);
    }

    public static void logError(String tag, String message, Throwable cause) {
        LOGGER.logError(formatTag(tag), message, cause);
    }

    /**
     * For example, the tag Snapshots becomes PlayGamesServices[Snapshots].
     */
    private static String formatTag(String tag) {
        return String.format("%s[%s]", "PlayGamesServices", tag);
    }
}
