package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

/**
 * Adapter that forwards the name, create flag and conflict policy to openSnapshot, which
 * completes the task itself.
 */
public final class LoadPlayersCall implements ClientCall {
    public final String name;
    public final boolean createIfNotFound;
    public final int conflictPolicy;

    public LoadPlayersCall(String name, boolean createIfNotFound, int conflictPolicy) {
        this.name = name;
        this.createIfNotFound = createIfNotFound;
        this.conflictPolicy = conflictPolicy;
    }

    @Override
    public final void accept(Object target, Object completer) {
        GamesService service = (GamesService) target;
        TaskCompletion completion = (TaskCompletion) completer;
        service.openSnapshot(completion, name, createIfNotFound, conflictPolicy);
    }
}
