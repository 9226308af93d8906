/*
 * Completes a task from a status-and-token reply. Codes 0 and 3003 both count as success, and the
 * result is true only for 3003; any other code is reported as an error.
 */
package app.games.internal;

import app.games.ErrorReporter;
import app.tasks.CompletionSource;

final class BooleanResultCallback extends ResultCallbackBase {

	private final CompletionSource callback;
	BooleanResultCallback(CompletionSource callback) {
		this.callback = callback;
	}
	
	@Override
	public final void onResult(int statusCode, String token) {
		if ((statusCode != 0) && (statusCode != 3003)) {
			ErrorReporter.reportError(callback, statusCode);
		} else {
			callback.setResult(statusCode == 3003);
		}
	}
}
