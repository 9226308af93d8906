package app.games;

import app.tasks.CompletionSource;

/**
 * Fails a task with the StatusResult of a status code or of an exception.
 */
public final class ErrorReporter {
    /**
     * The code given to an exception that carries no status of its own.
     */
    private static final int INTERNAL_ERROR = 1;

    private ErrorReporter() {
    }

    public static void reportError(CompletionSource completion, int statusCode) {
        // The code goes into the Status unchanged.
        completion.setException(StatusResult.forStatus(GamesStatus.statusOf(statusCode)));
    }

    public static void reportError(CompletionSource completion, Exception exception) {
        // Any exception becomes status code 1 with the exception's message, which may be null.
        completion.setException(StatusResult.forStatus(new com.google.android.gms.common.api.Status(INTERNAL_ERROR, exception.getMessage())));
    }
}
