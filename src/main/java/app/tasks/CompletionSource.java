package app.tasks;

/**
 * Receives the outcome of an asynchronous call: a result or an exception.
 */
public interface CompletionSource {
    void setResult(Object result);

    /**
     * Takes the failure in place of a result.
     */
    void setException(Exception exception);
}
