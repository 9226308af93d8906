package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;

/**
 * Adapter for unlock. It passes null in place of the completer, so this call never
 * completes the task.
 */
public final class ClearKeyCall implements ClientCall {
    public final String key;

    public ClearKeyCall(String key) {
        this.key = key;
    }

    @Override
    public final void accept(Object target, Object completer) {
        GamesService service = (GamesService) target;
        service.unlockAchievement(null, key);
    }
}
