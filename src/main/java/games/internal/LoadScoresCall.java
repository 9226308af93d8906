/*
 * Adapter behind PlayerClient.loadLeadingEntries that forwards the leaderboard id, time span,
 * collection, page size and reload flag to loadLeaderboardScores. The service completes the task
 * through the completer it receives.
 */
package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

public final class LoadScoresCall implements ClientCall {
    public final String leaderboardId;
    public final int timeSpan;
    public final int collection;
    public final int pageSize;
    public final boolean forceReload;

    public LoadScoresCall(String leaderboardId, int timeSpan, int collection, int pageSize, boolean forceReload) {
        this.leaderboardId = leaderboardId;
        this.timeSpan = timeSpan;
        this.collection = collection;
        this.pageSize = pageSize;
        this.forceReload = forceReload;
    }

    /**
     * Same arguments as LoadRoomsCall, in the same order. The only difference is the call to
     * loadLeaderboardScores instead of loadLeaderboardPage.
     */
    @Override
    public final void accept(Object target, Object completer) {
        ((GamesService) target).loadLeaderboardScores((TaskCompletion) completer, leaderboardId, timeSpan, collection, pageSize, forceReload);
    }
}
