package games.internal;

import android.content.Context;
import android.view.View;

import com.google.android.gms.common.api.internal.d_2;

import app.games.Games;
import tasks.Task;

/**
 * Popup settings client; both calls are sent as writes.
 */
public final class PopupClient extends GamesClient implements app.games.PopupClient {
    public PopupClient(Context context, Games.GamesOptions options) {
        super(context, options);
    }

    @Override
    public final Task<Void> setPopupGravity(int gravity) {
        // The gravity value is passed through without any range check.
        return doWrite(d_2.a().b(new SetGravityCall(gravity)).e(6616).a());
    }

    @Override
    public final Task<Void> setPopupView(View view) {
        return doWrite(d_2.a().b(new SetViewCall(view)).e(6617).a());
    }


}
