/*
 * Adapter that asks the service's proxy for a leaderboard intent using the stored id, page index
 * and page size, and completes the task with the intent it returns.
 */
package games.internal;

import app.games.internal.GamesService;
import app.games.internal.GamesServiceProxy;
import calls.ClientCall;
import client.BaseClient;
import tasks.TaskCompletion;

public final class GameSettingsIntentCall implements ClientCall {
    public final String gameId;
    public final int pageIndex;
    public final int pageSize;

    public GameSettingsIntentCall(String gameId, int pageIndex, int pageSize) {
        this.gameId = gameId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public final void accept(Object target, Object completer) {
        // The GamesService target is viewed as a BaseClient only to reach getService, which
        // supplies the proxy that builds the intent.
        BaseClient client = (GamesService) target;
        ((TaskCompletion) completer).setResult(((GamesServiceProxy) client.getService()).getLeaderboardIntent(gameId, pageIndex, pageSize));
    }
}
