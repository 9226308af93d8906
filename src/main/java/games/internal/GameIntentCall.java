package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

/**
 * Adapter that calls getSelectSnapshotIntent on the service with the four stored arguments and completes
 * the task with the returned intent.
 */
public final class GameIntentCall implements ClientCall {
    public final String gameId;
    public final boolean showPopups;
    public final boolean forceSignIn;
    public final int requestType;

    public GameIntentCall(String gameId, boolean showPopups, boolean forceSignIn, int requestType) {
        this.gameId = gameId;
        this.showPopups = showPopups;
        this.forceSignIn = forceSignIn;
        this.requestType = requestType;
    }

    @Override
    public final void accept(Object target, Object completer) {
        GamesService service = (GamesService) target;
        ((TaskCompletion) completer).setResult(service.getSelectSnapshotIntent(gameId, showPopups, forceSignIn, requestType));
    }
}
