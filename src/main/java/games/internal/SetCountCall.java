package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

/**
 * Adapter for setProgress. Null is passed as the completer, so this call does not complete the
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
        String key = this.key;
        int count = this.count;
        GamesService service = (GamesService) target;
        TaskCompletion completion = (TaskCompletion) completer;
        service.incrementAchievement(null, key, count);
    }
}
