/*
 * Lets callers set the popup gravity or view. Each request is a write whose adapter calls the
 * matching GamesService setter and then completes the task with null, so the task completes once
 * the setter has returned.
 */
package games.internal;

import android.content.Context;
import android.view.View;

import com.google.android.gms.common.api.internal.TaskApiCall;

import app.games.Games;
import tasks.Task;

public final class PopupClient extends GamesClient implements app.games.PopupClient {
    public PopupClient(Context context, Games.GamesOptions options) {
        super(context, options);
    }

    @Override
    public final Task<Void> setPopupGravity(int gravity) {
        return doWrite(TaskApiCall.builder().run(new SetGravityCall(gravity)).setMethodKey(6616).build());
    }

    @Override
    public final Task<Void> setPopupView(View view) {
        return doWrite(TaskApiCall.builder().run(new SetViewCall(view)).setMethodKey(6617).build());
    }


}
