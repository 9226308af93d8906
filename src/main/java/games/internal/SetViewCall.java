/*
 * Adapter for PopupClient.setPopupView that hands the view to setView and then completes the task
 * with null.
 */
package games.internal;

import android.view.View;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

public final class SetViewCall implements ClientCall {
    public final View view;

    public SetViewCall(View view) {
        this.view = view;
    }

    @Override
    public final void accept(Object target, Object completer) {
        GamesService service = (GamesService) target;
        TaskCompletion completion = (TaskCompletion) completer;
        service.setView(view);
        // This line runs only after setView returns, so an exception from setView leaves the task
        // uncompleted here.
        completion.setResult(null);
    }
}
