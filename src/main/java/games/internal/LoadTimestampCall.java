/*
 * Adapter for PlayerClient.submitForResult. It sends the leaderboard id and score, stored as key
 * and timestamp, to submitScoreForResult, which completes the task.
 */
package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

public final class LoadTimestampCall implements ClientCall {
    public final String key;
    public final long timestamp;

    public LoadTimestampCall(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    /**
     * The last argument is always null here.
     */
    @Override
    public final void accept(Object target, Object completer) {
        ((GamesService) target).submitScoreForResult((TaskCompletion) completer, key, timestamp, null);
    }
}
