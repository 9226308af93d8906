package games.internal;

import app.games.internal.GamesService;
import calls.ClientCall;
import tasks.TaskCompletion;

/**
 * Adapter that forwards the flag to loadSnapshots, which receives the completer and completes the
 * task itself.
 */
public final class SetFlagCall implements ClientCall {
    public final boolean enabled;

    public SetFlagCall(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object target, Object completer) {
        ((GamesService) target).loadSnapshots((TaskCompletion) completer, enabled);
    }
}
