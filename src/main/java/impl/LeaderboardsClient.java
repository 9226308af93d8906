/*
 * Offers player lookups over the games service connection. Each method wraps a call object in a
 * TaskApiCall with its own method key and runs it as a read, returning the pending task.
 * getCurrentPlayer takes no arguments and reuses a shared call object, while loadPlayer builds a
 * new call for the requested id.
 */
package impl;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

import app.games.Game;
import app.games.GameLoader;
import app.games.Games;
import app.games.Result;
import games.internal.GamesClient;
import games.internal.GetCurrentAccountCall;
import games.internal.SetSignedCall;
import tasks.Task;

/**
 * Player lookups: the signed-in player, and a player by id.
 */
public final class LeaderboardsClient extends GamesClient implements GameLoader {
    public LeaderboardsClient(Context context, Games.GamesOptions options) {
        super(context, options);
    }

    @Override
    public final Task<Game> getCurrentPlayer() {
        return doRead(TaskApiCall.builder().run(GetCurrentAccountCall.instance).setMethodKey(6501).build());
    }

    @Override
    public final Task<Result<Game>> loadPlayer(String playerId) {
        // false: the service may answer from its cache.
        return doRead(TaskApiCall.builder().run(new SetSignedCall(playerId, false)).setMethodKey(6502).build());
    }
}
