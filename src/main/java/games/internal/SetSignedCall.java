package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

/**
 * Adapter that forwards the key and flag to loadPlayer, which completes the task.
 */
public final class SetSignedCall implements ClientCall {
    public final String key;
    public final boolean enabled;

    public SetSignedCall(String key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object target, Object completer) {
        ((GamesService) target).loadPlayer((TaskCompletion) completer, key, enabled);
    }
}
