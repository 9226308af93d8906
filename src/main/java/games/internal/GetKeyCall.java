package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

/**
 * Adapter for revealForResult that does pass the completer, unlike RemoveItemCall.
 */
public final class GetKeyCall implements ClientCall {
    public final String key;

    public GetKeyCall(String key) {
        this.key = key;
    }

    @Override
    public final void accept(Object target, Object completer) {
        ((GamesService) target).revealAchievement((TaskCompletion) completer, key);
    }
}
