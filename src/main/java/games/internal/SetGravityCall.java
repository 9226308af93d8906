/*
 * Adapter for PopupClient.setPopupGravity that passes the gravity to setGravity.
 */
package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

public final class SetGravityCall implements ClientCall {
    public final int gravity;

    public SetGravityCall(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public final void accept(Object target, Object completer) {
        GamesService service = (GamesService) target;
        TaskCompletion completion = (TaskCompletion) completer;
        service.setGravity(gravity);
        // This line is reached only if setGravity returns normally, so an exception leaves the
        // task uncompleted by this adapter.
        completion.setResult(null);
    }
}
