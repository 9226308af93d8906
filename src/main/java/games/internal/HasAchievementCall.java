package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

/**
 * Adapter for incrementForResult: increments the achievement and passes the completer, so the task
 * tells whether the increment unlocked it.
 */
public final class HasAchievementCall implements ClientCall {
    public final String key;
    public final int count;

    public HasAchievementCall(String key, int count) {
        this.key = key;
        this.count = count;
    }

    /**
     * The target must be a GamesService and the completer a TaskCompletion; anything else throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object target, Object completer) {
        ((GamesService) target).incrementAchievement((TaskCompletion) completer, key, count);
    }
}
