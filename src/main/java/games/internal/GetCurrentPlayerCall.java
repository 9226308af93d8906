/*
 * Supplies the all-leaderboards intent for PlayerClient.getOverviewIntent, reaching the proxy
 * through getService on the GamesService target.
 */
package games.internal;

import app.games.internal.GamesService;
import app.games.internal.GamesServiceProxy;
import calls.ClientCall;
import client.BaseClient;
import tasks.TaskCompletion;

/**
 * Stateless singleton that completes the task with the proxy's getAllLeaderboardsIntent result.
 */
public final class GetCurrentPlayerCall implements ClientCall {
    public static final GetCurrentPlayerCall instance = new GetCurrentPlayerCall();

    private GetCurrentPlayerCall() {
    }

    @Override
    public final void accept(Object target, Object completer) {
        BaseClient client = (GamesService) target;
        TaskCompletion completion = (TaskCompletion) completer;
        // The proxy's return value is passed to setResult unchanged, with no error handling,
        // unlike GetAccountCall.
        completion.setResult(((GamesServiceProxy) client.getService()).getAllLeaderboardsIntent());
    }
}
