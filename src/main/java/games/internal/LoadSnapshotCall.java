package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import snapshot.Snapshot;
import snapshot.SnapshotMetadataChange;
import tasks.TaskCompletion;

/**
 * Adapter that passes a snapshot and its metadata change to commitSnapshot, which completes the task
 * itself.
 */
public final class LoadSnapshotCall implements ClientCall {
    public final Snapshot snapshot;
    public final SnapshotMetadataChange settings;

    public LoadSnapshotCall(Snapshot snapshot, SnapshotMetadataChange settings) {
        this.snapshot = snapshot;
        this.settings = settings;
    }

    @Override
    public final void accept(Object target, Object completer) {
        GamesService service = (GamesService) target;
        TaskCompletion completion = (TaskCompletion) completer;
        service.commitSnapshot(completion, snapshot, settings);
    }
}
