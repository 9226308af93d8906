package com.priterex.essentialkit.cloudservices;

import com.priterex.essentialkit.utilities.Logger;

import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Opens a snapshot and settles any conflict before reporting to the listener.
 */
public final class OpenSnapshotCallback implements OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>> {
    public final SnapshotsClient clientApi;
    public final ICloudServices.IOpenSnapshotListener listener;

    public OpenSnapshotCallback(SnapshotsClient clientApi, ICloudServices.IOpenSnapshotListener listener) {
        this.clientApi = clientApi;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
        if (task.isSuccessful()) {
            SnapshotsClient.DataOrConflict<Snapshot> result = task.getResult();
            if (result.isConflict()) {
                SnapshotsClient.SnapshotConflict conflictInfo = result.getConflict();
                Snapshot snapshot1 = conflictInfo.getConflictingSnapshot();
                Snapshot snapshot2 = conflictInfo.getSnapshot();

                // Resolve with the most recently modified snapshot
                final Snapshot latestSnapshot;
                // A strictly newer conflicting snapshot wins. On equal timestamps getSnapshot() is
                // kept.
                if (snapshot1.getMetadata().getLastModifiedTimestamp() > snapshot2.getMetadata().getLastModifiedTimestamp()) {
                    latestSnapshot = snapshot1;
                } else {
                    latestSnapshot = snapshot2;
                }

                // The listener is called only after resolveConflict completes. The task's own
                // result is not inspected.
                clientApi.resolveConflict(conflictInfo.getConflictId(), latestSnapshot).addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                    @Override
                    public void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                        listener.onSuccess(latestSnapshot);
                    }
                });
            } else {
                Snapshot snapshot = result.getData();
                listener.onSuccess(snapshot);
            }
        } else {
            // Failure is both logged and passed to the listener.
            Logger.error("Error while loading: " + task.getException().getMessage());
            listener.onFailure(task.getException().getMessage());
        }
    }
}
