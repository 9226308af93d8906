package games.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.internal.d_2;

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
        return doRead(d_2.a().b(new SetAuthCall(forceReload)).e(6602).a());
    }

    @Override
    public final Task<Intent> getSignInIntent() {
        return doRead(d_2.a().b(GetAccountCall.instance).e(6601).a());
    }

    @Override
    public final void dismissNotification(String key) {
        // The task is dropped, and ClearKeyCall passes no completer, so nothing reports the
        // outcome.
        doWrite(d_2.a().b(new ClearKeyCall(key)).e(6603).a());
    }

    @Override
    public final void setProgress(String key, int count) {
        doWrite(d_2.a().b(new SetCountCall(key, count)).e(6609).a());
    }

    @Override
    public final void clearNotification(String key) {
        // Like dismissNotification, the outcome is not observable by the caller.
        doWrite(d_2.a().b(new RemoveItemCall(key)).e(6605).a());
    }

    @Override
    public final Task<Boolean> hasAchievement(String key, int id) {
        return doWrite(d_2.a().b(new HasAchievementCall(key, id)).e(6610).a());
    }

    @Override
    public final Task<Void> revokeAccess(String key) {
        // Uses GetKeyCall, which passes the completer, so this task can complete.
        return doWrite(d_2.a().b(new GetKeyCall(key)).e(6606).a());
    }
}
