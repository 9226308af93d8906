/*
 * Finishes an open request: a plain result goes to the listener, and a failure is logged and
 * reported by message. A conflict is settled by picking the more recently modified of the two
 * snapshots and asking the client to resolve with it. The resolve task is fed back into this same
 * callback, so each further conflict is settled the same way until a snapshot or a failure
 * arrives.
 */
package com.priterex.essentialkit.cloudservices;

import com.priterex.essentialkit.utilities.Logger;

import app.games.ClientApi;
import snapshot.Snapshot;
import tasks.OnCompleteListener;
import tasks.Task;

public final class OpenSnapshotCallback implements OnCompleteListener<ClientApi.ConflictableResult<Snapshot>> {
    public final ClientApi clientApi;
    public final ICloudServices.IOpenSnapshotListener listener;

    public OpenSnapshotCallback(ClientApi clientApi, ICloudServices.IOpenSnapshotListener listener) {
        this.clientApi = clientApi;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<ClientApi.ConflictableResult<Snapshot>> task) {
        if (task.isSuccessful()) {
            ClientApi.ConflictableResult<Snapshot> result = task.getResult();
            if (result.hasConflict()) {
                ClientApi.ConflictInfo conflictInfo = result.getConflict();
                Snapshot snapshot1 = conflictInfo.getConflictingSnapshot();
                Snapshot snapshot2 = conflictInfo.getSnapshot();

                // Resolve with the most recently modified snapshot
                final Snapshot latestSnapshot;
                // Only a strictly newer conflicting snapshot wins; with equal timestamps, say both
                // 5000, the snapshot from getSnapshot is kept.
                if (snapshot1.getMetadata().getLastModifiedTimestamp() > snapshot2.getMetadata().getLastModifiedTimestamp()) {
                    latestSnapshot = snapshot1;
                } else {
                    latestSnapshot = snapshot2;
                }

                // The resolve result is handled as an open result: its snapshot, another conflict
                // to settle, or a failure for the listener.
                clientApi.resolveConflict(conflictInfo.getConflictId(), latestSnapshot).addOnCompleteListener(new OnCompleteListener<ClientApi.ConflictableResult<Snapshot>>() {
                    @Override
                    public void onComplete(Task<ClientApi.ConflictableResult<Snapshot>> task) {
                        // Re-entering through OpenSnapshotCallback.this keeps the same client and
                        // listener for every round.
                        OpenSnapshotCallback.this.onComplete(task);
                    }
                });
            } else {
                Snapshot snapshot = result.getData();
                listener.onSuccess(snapshot);
            }
        } else {
            Logger.error("Error while loading: " + task.getException().getMessage());
            listener.onFailure(task.getException().getMessage());
        }
    }
}
