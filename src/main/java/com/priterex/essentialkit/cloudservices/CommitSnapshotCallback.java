/*
 * Handles the result of a commit-and-close task. Success goes straight to the listener. A failed
 * commit first discards and closes the same snapshot through the stored client, then reports the
 * exception's message.
 */
package com.priterex.essentialkit.cloudservices;

import app.games.ClientApi;
import snapshot.Snapshot;
import snapshot.SnapshotMetadata;
import tasks.OnCompleteListener;
import tasks.Task;

import com.priterex.essentialkit.utilities.Logger;

public final class CommitSnapshotCallback implements OnCompleteListener<SnapshotMetadata> {
    public final ICloudServices.ICloseSnapshotListener listener;
    public final ClientApi clientApi;
    public final Snapshot snapshot;

    public CommitSnapshotCallback(ICloudServices.ICloseSnapshotListener listener, ClientApi clientApi, Snapshot snapshot) {
        this.listener = listener;
        this.clientApi = clientApi;
        this.snapshot = snapshot;
    }

    @Override
    public final void onComplete(Task<SnapshotMetadata> task) {
        Logger.debug("Finished closing snapshot...");

        if (task.isSuccessful()) {
            listener.onSuccess();
        } else {
            Logger.debug("Error committing to snapshot");
            // The discard's own task is not observed; the listener is told of the commit failure
            // right away.
            clientApi.discardAndClose(snapshot);
            listener.onFailure(task.getException().getMessage());
        }
    }
}
