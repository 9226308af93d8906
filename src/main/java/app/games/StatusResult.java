/*
 * Wraps a Status; the private constructor leaves forStatus as the only way to create one.
 */
package app.games;

import com.google.android.gms.common.api.Status;

import api.StatusResultBase;

public final class StatusResult extends StatusResultBase {
    private StatusResult(Status status) {
        super(status);
    }

    public static StatusResult forStatus(Status status) {
        return new StatusResult(status);
    }
}
