/*
 * Wraps a loaded list holder in an achievement buffer result. Status 3 counts as a cached success,
 * and any other nonzero status is reported as an error.
 */
package app.games.internal;

import com.google.android.gms.common.data.DataHolder;

import app.games.ErrorReporter;
import app.games.Result;
import achievement.AchievementBuffer;
import app.tasks.CompletionSource;

final class ListHolderCallback extends ResultCallbackBase {

	private final CompletionSource callback;
	ListHolderCallback(CompletionSource callback) {
		this.callback = callback;
	}
	@Override
	public final void onListLoaded(DataHolder data) {

		final int statusCode = data.getStatusCode();
		if ((statusCode != 0) && (statusCode != 3)) {
			ErrorReporter.reportError(callback, statusCode);
			data.close();
			return;
		}
		// On success the holder stays open inside the returned buffer; only the error path closes
		// it.
		final AchievementBuffer buffer = new AchievementBuffer(data);
		final boolean cached = (statusCode == 3);
		callback.setResult(new Result<>(buffer, cached));
	}

}
