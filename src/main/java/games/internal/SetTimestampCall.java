package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;

/**
 * Adapter for submit. The completer is not used, so this call does not complete the task.
 */
public final class SetTimestampCall implements ClientCall {
    public final String key;
    public final long timestamp;

    public SetTimestampCall(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public final void accept(Object target, Object completer) {
        GamesService service = (GamesService) target;
        service.submitScore(key, timestamp, null);
    }
}
