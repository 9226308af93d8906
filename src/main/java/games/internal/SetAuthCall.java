package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

/**
 * Adapter that forwards the flag to loadAchievements, which completes the task.
 */
public final class SetAuthCall implements ClientCall {
    public final boolean enabled;

    public SetAuthCall(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object target, Object completer) {
        ((GamesService) target).loadAchievements((TaskCompletion) completer, enabled);
    }
}
