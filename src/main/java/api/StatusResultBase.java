/*
 * Wraps a Status as a checked exception whose message joins the status code and the status
 * message.
 */
package api;

import com.google.android.gms.common.api.Status;

/**
 * An exception that carries the Status of a failed call.
 */
public class StatusResultBase extends Exception {
    private final Status status;

    public StatusResultBase(Status status) {
        // With no status message, the code appears twice; for example, code 7 gives "7: status 7".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : "status " + status.getStatusCode()));
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
