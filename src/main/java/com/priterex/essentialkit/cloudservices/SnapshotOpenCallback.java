/*
 * Handles the result of opening a snapshot. Without a conflict it passes the snapshot to
 * CloudServices.continueOpeningSnapshot. With a conflict it picks the snapshot with the greater
 * played time and asks the client to resolve with it. The resolve result returns through
 * SnapshotConflictCallback to onComplete here, so a further conflict is settled the same way.
 * Failures go to the listener.
 */
package com.priterex.essentialkit.cloudservices;

import com.priterex.essentialkit.utilities.Logger;

import snapshot.Snapshot;

import tasks.OnCompleteListener;
import tasks.Task;

import app.games.ClientApi;

public final class SnapshotOpenCallback implements OnCompleteListener<ClientApi.ConflictableResult<Snapshot>>
{
    public final CloudServices cloudServices;
    public final ClientApi client;
    public final ICloudServices.IOpenSnapshotListener listener;

    public SnapshotOpenCallback(CloudServices cloudServices, ClientApi client,  ICloudServices.IOpenSnapshotListener listener)
    {
        this.cloudServices = cloudServices;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<ClientApi.ConflictableResult<Snapshot>> task)
    {
        if (task.isSuccessful())
        {
            ClientApi.ConflictableResult<Snapshot> playSnapshotResult = task.getResult();
            if (playSnapshotResult.hasConflict())
            {
                // Handle conflict
                ClientApi.ConflictInfo conflict = playSnapshotResult.getConflict();
                Snapshot snapshotA = conflict.getSnapshot();
                // The comparison is strict, so on equal played times the conflicting snapshot B is
                // chosen.
                Snapshot snapshotB = conflict.getConflictingSnapshot();

                // Log the contents of both snapshots and the resolution contents
                try
                {
                    // Logs the full contents of each snapshot; a read failure here is only printed
                    // and does not stop the resolution.
                    Logger.debug("SnapshotA :" + new String(snapshotA.getSnapshotContents().readFully()));
                    Logger.debug("SnapshotB :" + new String(snapshotB.getSnapshotContents().readFully()));
                    Logger.debug("SnapshotConflict :" + new String(conflict.getResolutionSnapshotContents().readFully()));
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

                // Use the snapshot with the longer played time
                Snapshot snapshot = snapshotA.getMetadata().getPlayedTime() > snapshotB.getMetadata().getPlayedTime() ? snapshotA : snapshotB;

                // Resolve conflict with the chosen snapshot
                client.resolveConflict(conflict.getConflictId(), snapshot).addOnCompleteListener(new SnapshotConflictCallback(this, snapshot));
            }
            else
            {
                // There was no conflict. Use the opened snapshot.
                Snapshot snapshot = playSnapshotResult.getData();
                // The open listener is passed through, so the sync goes on exactly as for an open
                // without conflict.
                cloudServices.continueOpeningSnapshot(snapshot, listener);
            }
        }
        else
        {
            Logger.error("Error while loading: " + task.getException().getMessage());
            // Covers both a failed open and a failed resolve, since both results reach onComplete.
            listener.onFailure(task.getException().getMessage());
        }
    }
}
