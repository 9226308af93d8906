/*
 * Builds game info from a loaded data holder. Statuses 0 and 5 are accepted, and any other status
 * is reported as an error.
 */
package app.games.internal;

import com.google.android.gms.common.data.DataHolder;

import app.games.ErrorReporter;
import app.games.match.GameInfo;
import app.tasks.CompletionSource;

final class GameCallback extends ResultCallbackBase {

    private final CompletionSource callback;
    GameCallback(CompletionSource callback) {
            this.callback = callback;
    }

    @Override
    public final void onGameLoaded(DataHolder holder) {

            final int status = holder.getStatusCode();
            if (status != 0  && status != 5) {
                    ErrorReporter.reportError(callback, status);
                    holder.close();
                    return;
            }

            // Unlike the buffer callbacks, this one closes the holder as soon as the game info is
            // built, and also if building it throws.
            try {
                    callback.setResult(new GameInfo(holder));
            } finally {
                    holder.close();
            }
    }
}
