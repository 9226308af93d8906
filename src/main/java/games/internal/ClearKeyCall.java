package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

/**
 * Adapter for dismissNotification. It passes null in place of the completer, so this call never
 * completes the task.
 */
public final class ClearKeyCall implements ClientCall {
    public final String key;

    public ClearKeyCall(String key) {
        this.key = key;
    }

    @Override
    public final void accept(Object target, Object completer) {
        String key = this.key;
        GamesService service = (GamesService) target;
        TaskCompletion completion = (TaskCompletion) completer;
        service.unlockAchievement(null, key);
    }
}
