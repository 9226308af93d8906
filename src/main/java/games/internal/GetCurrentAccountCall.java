/*
 * Stateless singleton adapter that completes the task with whatever getCurrentPlayerData returns
 * from the service.
 */
package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

public final class GetCurrentAccountCall implements ClientCall {
    /**
     * One shared instance is enough because the adapter holds no state, and the constructor is
     * private.
     */
    public static final GetCurrentAccountCall instance = new GetCurrentAccountCall();

    private GetCurrentAccountCall() {
    }

    @Override
    public final void accept(Object target, Object completer) {
        GamesService service = (GamesService) target;
        TaskCompletion completion = (TaskCompletion) completer;
        completion.setResult(service.getCurrentPlayerData());
    }
}
