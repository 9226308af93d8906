package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

/**
 * Adapter that forwards the name, create flag and conflict policy to openSnapshot, which
 * completes the task itself.
 */
public final class LoadPlayersCall implements ClientCall {
    public final String query;
    public final boolean forward;
    public final int pageSize;

    public LoadPlayersCall(String query, boolean forward, int pageSize) {
        this.query = query;
        this.forward = forward;
        this.pageSize = pageSize;
    }

    @Override
    public final void accept(Object target, Object completer) {
        GamesService service = (GamesService) target;
        TaskCompletion completion = (TaskCompletion) completer;
        service.openSnapshot(completion, query, forward, pageSize);
    }
}
