/*
 * Receives a loaded buffer of snapshot metadata, drops entries whose snapshot id appears in the
 * given ignore list, and hands the rest to the listener as frozen copies.
 */
package com.priterex.essentialkit.cloudservices;

import app.games.Result;
import snapshot.SnapshotMetadata;
import snapshot.SnapshotMetadataBuffer;
import tasks.OnCompleteListener;
import tasks.Task;

import com.priterex.essentialkit.utilities.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LoadSnapshotsCallback implements OnCompleteListener<Result<SnapshotMetadataBuffer>> {
    public final String[] snapshotIds;
    public final ICloudServices.ILoadSnapshotsListener listener;

    public LoadSnapshotsCallback(String[] snapshotIds, ICloudServices.ILoadSnapshotsListener listener) {
        this.snapshotIds = snapshotIds;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<Result<SnapshotMetadataBuffer>> task) {
        if (task.isSuccessful()) {
            SnapshotMetadataBuffer snapshotBuffer = task.getResult().getValue();
            List ignoreIds = Arrays.asList(this.snapshotIds);
            ArrayList<SnapshotMetadata> snapshotAry = new ArrayList<>();

            for (SnapshotMetadata metaData : snapshotBuffer) {
                // Matching uses String equals through List.contains, so ids must match exactly.
                if (!ignoreIds.contains(metaData.getSnapshotId())) {
                    // freeze() copies the entry so it stays usable after the buffer is closed
                    // below, which happens only once the listener has returned.
                    snapshotAry.add(metaData.freeze());
                } else {
                    Logger.debug("Skipping the snapshotmeta as its ignored : " + metaData.getSnapshotId());
                }
            }

            listener.onSuccess(snapshotAry);
            snapshotBuffer.close();
        } else {
            listener.onFailure(task.getException().getMessage());
        }
    }
}
