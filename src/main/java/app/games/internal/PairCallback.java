/*
 * Combines two holders from one reply into a releasable holder result: the frozen first row of the
 * data holder and the whole info holder as an entry buffer. The status is read from the info
 * holder only. Status 3 flags the result as cached.
 */
package app.games.internal;

import com.google.android.gms.common.data.DataHolder;

import app.games.ErrorReporter;
import app.games.Result;
import app.games.TaskApi;
import records.RecordGroup;
import records.RecordSource;
import records.EntryBuffer;
import app.tasks.CompletionSource;

final class PairCallback extends ResultCallbackBase {
	final GamesService owner;
	private final CompletionSource callback;
	PairCallback(GamesService owner, CompletionSource callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onMatchWithInfo(DataHolder data, DataHolder info) {
		final int statusCode = info.getStatusCode();
		boolean cached = (statusCode == 3);
		// this status is handed to the owning client
		if (statusCode == 10003) {
			GamesService.handleReconnectRequired(owner, callback);
			// Both holders are closed on each early return, since neither has yet been wrapped in
			// anything the caller could release.
			data.close();
			info.close();
			return;
		}
		if ((statusCode != 0) && (!cached)) {
			ErrorReporter.reportError(callback, statusCode);
			data.close();
			info.close();
			return;
		}

		RecordSource room = null;
		try (final RecordGroup dataBuffer = new RecordGroup(data)) {
			if (dataBuffer.getCount() > 0) {
				// The row is frozen before the group buffer closes at the end of this block. An
				// empty group leaves room null.
				room = ((RecordSource) dataBuffer.get(0)).freeze();
			}
		}

		// The info buffer stays open and reaches the caller inside the releasable holder.
		final EntryBuffer infoBuffer = new EntryBuffer(info);
		callback.setResult(new Result<>(
				new TaskApi.ReleasableHolder(room, infoBuffer), cached));
	}

}
