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
    public final Task<Result<AchievementBuffer>> loadPlayer(boolean forceReload) {
        return doRead(TaskApiCall.builder().run(new SetAuthCall(forceReload)).setMethodKey(6602).build());
    }

    @Override
    public final Task<Intent> getSignInIntent() {
        return doRead(TaskApiCall.builder().run(GetAccountCall.instance).setMethodKey(6601).build());
    }

    @Override
    public final void dismissNotification(String key) {
        // The task is dropped, and ClearKeyCall passes no completer, so nothing reports the
        // outcome.
        doWrite(TaskApiCall.builder().run(new ClearKeyCall(key)).setMethodKey(6603).build());
    }

    @Override
    public final void setProgress(String key, int count) {
        doWrite(TaskApiCall.builder().run(new SetCountCall(key, count)).setMethodKey(6609).build());
    }

    @Override
    public final void clearNotification(String key) {
        // Like dismissNotification, the outcome is not observable by the caller.
        doWrite(TaskApiCall.builder().run(new RemoveItemCall(key)).setMethodKey(6605).build());
    }

    @Override
    public final Task<Boolean> hasAchievement(String key, int id) {
        return doWrite(TaskApiCall.builder().run(new HasAchievementCall(key, id)).setMethodKey(6610).build());
    }

    @Override
    public final Task<Void> revokeAccess(String key) {
        // Uses GetKeyCall, which passes the completer, so this task can complete.
        return doWrite(TaskApiCall.builder().run(new GetKeyCall(key)).setMethodKey(6606).build());
    }
}
