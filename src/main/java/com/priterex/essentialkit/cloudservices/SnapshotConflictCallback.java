package com.priterex.essentialkit.cloudservices;

import snapshot.Snapshot;

import tasks.OnCompleteListener;
import tasks.Task;

import app.games.ClientApi;

/**
 * Finishes the open with the snapshot chosen during conflict resolution, whatever the outcome of
 * the resolve task.
 */
public final class SnapshotConflictCallback implements OnCompleteListener<ClientApi.ConflictableResult<Snapshot>>
{
    public final SnapshotOpenCallback openCallback;
    public final Snapshot snapshot;
    public SnapshotConflictCallback(SnapshotOpenCallback openCallback, Snapshot snapshot)
    {
        this.openCallback = openCallback;
        this.snapshot = snapshot;
    }

    @Override
    public void onComplete(Task<ClientApi.ConflictableResult<Snapshot>> task)
    {
        // Neither success nor failure of the resolve task is checked; the chosen pre-resolution
        // snapshot is used either way.
        openCallback.cloudServices.continueOpeningSnapshot(snapshot, openCallback.listener);
    }
}
