package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;

/**
 * Adapter for reveal. Null is passed as the completer, so the task is not completed by this
 * call.
 */
public final class RemoveItemCall implements ClientCall {
    public final String key;

    public RemoveItemCall(String key) {
        this.key = key;
    }

    @Override
    public final void accept(Object target, Object completer) {
        GamesService service = (GamesService) target;
        service.revealAchievement(null, key);
    }
}
