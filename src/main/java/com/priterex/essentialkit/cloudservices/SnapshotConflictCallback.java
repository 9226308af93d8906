package com.priterex.essentialkit.cloudservices;

import snapshot.Snapshot;

import tasks.OnCompleteListener;
import tasks.Task;

import app.games.ClientApi;

/**
 * Finishes the open with the outcome of the resolve task, handled as an open result.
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
        // The resolved snapshot is used, another conflict is settled again and a failure ends the
        // open.
        openCallback.onComplete(task);
    }
}
