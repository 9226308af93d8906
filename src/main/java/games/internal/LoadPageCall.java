/*
 * Serves PlayerClient.loadEntry. The leaderboard id, time span and collection arrive as query,
 * pageStart and pageSize and are forwarded in that order to loadPlayerScore.
 */
package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

/**
 * Adapter that forwards the query, start and size to loadPlayerScore, which completes the task.
 */
public final class LoadPageCall implements ClientCall {
    public final String query;
    public final int pageStart;
    public final int pageSize;

    public LoadPageCall(String query, int pageStart, int pageSize) {
        this.query = query;
        this.pageStart = pageStart;
        this.pageSize = pageSize;
    }

    @Override
    public final void accept(Object target, Object completer) {
        GamesService service = (GamesService) target;
        TaskCompletion completion = (TaskCompletion) completer;
        // The completer is passed through, so the service, not this adapter, decides when and how
        // the task completes.
        service.loadPlayerScore(completion, query, pageStart, pageSize);
    }
}
