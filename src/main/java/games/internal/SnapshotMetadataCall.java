/*
 * Adapter for SnapshotsClient.resolveConflict that forwards the conflict id, snapshot name,
 * metadata change and contents to resolveSnapshotConflict, which completes the task.
 */
package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import snapshot.SnapshotContents;
import snapshot.SnapshotMetadataChange;
import tasks.TaskCompletion;

public final class SnapshotMetadataCall implements ClientCall {
    public final String snapshotId;
    public final SnapshotMetadataChange contents;
    public final String snapshotName;
    public final SnapshotContents extras;

    /**
     * The constructor takes the name second, unlike the field order. resolveSnapshotConflict
     * receives the values as snapshotId, snapshotName, contents, extras.
     */
    public SnapshotMetadataCall(String snapshotId, String snapshotName, SnapshotMetadataChange contents, SnapshotContents extras) {
        this.snapshotId = snapshotId;
        this.snapshotName = snapshotName;
        this.contents = contents;
        this.extras = extras;
    }

    @Override
    public final void accept(Object target, Object completer) {
        GamesService service = (GamesService) target;
        TaskCompletion completion = (TaskCompletion) completer;
        service.resolveSnapshotConflict(completion, snapshotId, snapshotName, contents, extras);
    }
}
