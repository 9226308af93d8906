package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

/**
 * Adapter that calls getSelectSnapshotIntent on the service with the four stored arguments and
 * completes the task with the returned intent.
 */
public final class GameIntentCall implements ClientCall {
    public final String title;
    public final boolean allowAdd;
    public final boolean allowDelete;
    public final int maxSnapshots;

    public GameIntentCall(String title, boolean allowAdd, boolean allowDelete, int maxSnapshots) {
        this.title = title;
        this.allowAdd = allowAdd;
        this.allowDelete = allowDelete;
        this.maxSnapshots = maxSnapshots;
    }

    @Override
    public final void accept(Object target, Object completer) {
        GamesService service = (GamesService) target;
        ((TaskCompletion) completer).setResult(service.getSelectSnapshotIntent(title, allowAdd, allowDelete, maxSnapshots));
    }
}
