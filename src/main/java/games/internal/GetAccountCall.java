/*
 * Stateless singleton adapter that completes the task with the achievements intent from the
 * service's proxy.
 */
package games.internal;

import app.games.ErrorReporter;
import app.games.internal.GamesService;
import app.games.internal.GamesServiceProxy;
import calls.ClientCall;
import client.BaseClient;
import tasks.TaskCompletion;

public final class GetAccountCall implements ClientCall {
    public static final GetAccountCall instance = new GetAccountCall();

    @Override
    public final void accept(Object target, Object completer) {
        BaseClient client = (GamesService) target;
        TaskCompletion completion = (TaskCompletion) completer;

        // A SecurityException from the proxy does not reach the caller. It is handed to
        // ErrorReporter together with the completion.
        try {
            completion.setResult(((GamesServiceProxy) client.getService()).getAchievementsIntent());
        } catch (SecurityException e) {
            ErrorReporter.reportError(completion, e);
        }
    }

    /**
     * The constructor is private, so instance is the only object of this class.
     */
    private GetAccountCall() {

    }
}
