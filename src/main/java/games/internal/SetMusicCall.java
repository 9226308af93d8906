package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

/**
 * Adapter that forwards the flag to loadLeaderboards; the service completes the task through the
 * completer.
 */
public final class SetMusicCall implements ClientCall {
    public final boolean enabled;

    public SetMusicCall(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object target, Object completer) {
        ((GamesService) target).loadLeaderboards((TaskCompletion) completer, enabled);
    }
}
