/*
 * Completes a task with a null result when the reply status is 0 or 3003, and reports any other
 * status as an error.
 */
package app.games.internal;

import app.games.ErrorReporter;
import app.tasks.CompletionSource;

final class NullResultCallback extends ResultCallbackBase {
	private final CompletionSource callback;
	NullResultCallback(CompletionSource callback) {
		this.callback = callback;
	}

	@Override
	public final void onResult(int statusCode, String token) {
		if ((statusCode != 0) && (statusCode != 3003)) {
			ErrorReporter.reportError(callback, statusCode);
		} else {
			callback.setResult(null);
		}
	}

}
