package app.api;

import com.google.android.gms.common.api.Status;

/**
 * Receives a result, or the status of a failure.
 */
public interface ResultHolder {
    void setResult(Object result);

    /**
     * A failure arrives here with its status instead of a result.
     */
    void setFailedResult(Status status);
}
