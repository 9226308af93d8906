/*
 * Turns a loaded match holder into a result holding at most one match entity, built from the first
 * entry. Status 3 marks the result as cached. Status 10003 goes to the owning service instead of
 * the caller, and any other nonzero status is reported as an error.
 */
package app.games.internal;

import com.google.android.gms.common.data.DataHolder;

import app.games.ErrorReporter;
import app.games.Result;
import records.EntryBuffer;
import app.games.match.MatchEntity;
import app.tasks.CompletionSource;

final class ItemListCallback extends ResultCallbackBase {

	final GamesService owner;
	private final CompletionSource callback;
	ItemListCallback(GamesService owner, CompletionSource callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onMatchLoaded(DataHolder data) {
		final int statusCode = data.getStatusCode();
		boolean cached = (statusCode == 3);
		// this status is handed to the owning client
		if (statusCode == 10003) {
			GamesService.handleReconnectRequired(owner, callback);
			data.close();
			return;
		}
		if ((statusCode != 0) && (!cached)) {
			ErrorReporter.reportError(callback, statusCode);
			data.close();
			return;
		}
		MatchEntity match = null;
		// The buffer is closed when this block ends, after the first entry has been built into the
		// entity. An empty buffer leaves the match null.
		try (final EntryBuffer buffer = new EntryBuffer(data)) {
			if (buffer.getCount() > 0) {   
				match = new MatchEntity(buffer.get(0));
			}
		}
		callback.setResult(new Result<MatchEntity>(match, cached));
	}	

}
