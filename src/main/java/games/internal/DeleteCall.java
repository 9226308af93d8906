package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import snapshot.Snapshot;
import tasks.TaskCompletion;

/**
 * Adapter that deletes a snapshot and then completes the task with null.
 */
public final class DeleteCall implements ClientCall {
    public final Snapshot item;

    public DeleteCall(Snapshot item) {
        this.item = item;
    }

    @Override
    public final void accept(Object target, Object completer) {
        GamesService service = (GamesService) target;
        TaskCompletion completion = (TaskCompletion) completer;
        service.discardSnapshot(item);
        // The result is set only after discardSnapshot returns; if it throws, the task is not
        // completed here.
        completion.setResult(null);
    }
}
