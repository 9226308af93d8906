/*
 * Wraps a loaded achievements holder in a record group result, with status 3 flagging it as
 * cached. Any other nonzero status is reported and its holder closed.
 */
package app.games.internal;

import com.google.android.gms.common.data.DataHolder;

import app.games.ErrorReporter;
import app.games.Result;
import records.RecordGroup;
import app.tasks.CompletionSource;

final class TypedListCallback extends ResultCallbackBase {

	private final CompletionSource callback;
	TypedListCallback(CompletionSource callback) {
		this.callback = callback;
	}

	@Override
	public final void onAchievementsLoaded(DataHolder data) {
		final int statusCode = data.getStatusCode();
		final boolean cached = (statusCode == 3);
		if ((statusCode != 0) && (!cached)) {
			ErrorReporter.reportError(callback, statusCode);
			data.close();
			return;
		}
		// The success path leaves the holder open inside the record group given to the caller.
		callback.setResult(new Result<RecordGroup>( new RecordGroup(data), cached));
	}

}
