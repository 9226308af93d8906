package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;

/**
 * Adapter for increment. Null is passed as the completer, so this call does not complete the
 * task.
 */
public final class SetCountCall implements ClientCall {
    public final String key;
    public final int count;

    public SetCountCall(String key, int count) {
        this.key = key;
        this.count = count;
    }

    @Override
    public final void accept(Object target, Object completer) {
        GamesService service = (GamesService) target;
        service.incrementAchievement(null, key, count);
    }
}
