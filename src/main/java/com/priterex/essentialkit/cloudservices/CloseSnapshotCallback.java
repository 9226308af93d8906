/*
 * Relays the outcome of a discard-and-close task to a close-snapshot listener: onSuccess on
 * success, otherwise onFailure with the task exception's message.
 */
package com.priterex.essentialkit.cloudservices;

import tasks.OnCompleteListener;
import tasks.Task;

public final class CloseSnapshotCallback implements OnCompleteListener<Void> {
    public final ICloudServices.ICloseSnapshotListener listener;

    public CloseSnapshotCallback(ICloudServices.ICloseSnapshotListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            listener.onSuccess();
        } else {
            listener.onFailure(task.getException().getMessage());
        }
    }
}
