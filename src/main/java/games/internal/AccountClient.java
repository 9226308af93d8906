/*
 * Exposes achievement operations by wrapping each one in a TaskApiCall, tagged with its own method
 * key, around a small adapter that forwards the arguments to GamesService. Loading and the
 * achievements intent run through doRead. Unlock, increment, reveal and the ForResult variants run
 * through doWrite. The void methods discard the task that doWrite returns, and their adapters pass
 * null as the completer, so the caller gets no result from them.
 */
package games.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.internal.TaskApiCall;

import achievement.AchievementBuffer;
import app.games.Games;
import app.games.Result;
import app.games.SignInClient;
import tasks.Task;

/**
 * @see SignInClient
 */
public final class AccountClient extends GamesClient implements SignInClient {

    public AccountClient(Context context, Games.GamesOptions options) {
        super(context, options);
    }

    @Override
    public final Task<Result<AchievementBuffer>> load(boolean forceReload) {
        // A new SetAuthCall is built on every call because it carries forceReload, while
        // getAchievementsIntent reuses the stateless GetAccountCall singleton.
        return doRead(TaskApiCall.builder().run(new SetAuthCall(forceReload)).setMethodKey(6602).build());
    }

    @Override
    public final Task<Intent> getAchievementsIntent() {
        return doRead(TaskApiCall.builder().run(GetAccountCall.instance).setMethodKey(6601).build());
    }

    @Override
    public final void unlock(String key) {
        doWrite(TaskApiCall.builder().run(new ClearKeyCall(key)).setMethodKey(6603).build());
    }

    @Override
    public final void increment(String key, int steps) {
        doWrite(TaskApiCall.builder().run(new SetCountCall(key, steps)).setMethodKey(6609).build());
    }

    @Override
    public final void reveal(String key) {
        // Like unlock, the outcome is not observable by the caller.
        doWrite(TaskApiCall.builder().run(new RemoveItemCall(key)).setMethodKey(6605).build());
    }

    @Override
    public final Task<Boolean> incrementForResult(String key, int steps) {
        return doWrite(TaskApiCall.builder().run(new HasAchievementCall(key, steps)).setMethodKey(6610).build());
    }

    @Override
    public final Task<Void> revealForResult(String key) {
        return doWrite(TaskApiCall.builder().run(new GetKeyCall(key)).setMethodKey(6606).build());
    }
}
