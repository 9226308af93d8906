/*
 * Adapter behind PlayerClient.loadEntries that forwards the leaderboard id, time span, collection,
 * page size and reload flag to loadLeaderboardPage together with the completer, which the service
 * uses to finish the task.
 */
package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

public final class LoadRoomsCall implements ClientCall {
    public final String leaderboardId;
    public final int timeSpan;
    public final int collection;
    public final int pageSize;
    public final boolean forceReload;

    public LoadRoomsCall(String leaderboardId, int timeSpan, int collection, int pageSize, boolean forceReload) {
        this.leaderboardId = leaderboardId;
        this.timeSpan = timeSpan;
        this.collection = collection;
        this.pageSize = pageSize;
        this.forceReload = forceReload;
    }

    /**
     * The fields match LoadScoresCall, and only the service method called here differs.
     */
    @Override
    public final void accept(Object target, Object completer) {
        ((GamesService) target).loadLeaderboardPage((TaskCompletion) completer, leaderboardId, timeSpan, collection, pageSize, forceReload);
    }
}
