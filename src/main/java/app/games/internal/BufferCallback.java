/*
 * Turns a loaded data holder into a snapshot metadata buffer result, with status 3 flagging it as
 * cached. Any other nonzero status is reported as an error.
 */
package app.games.internal;

import com.google.android.gms.common.data.DataHolder;

import app.games.ErrorReporter;
import app.games.Result;
import snapshot.SnapshotMetadataBuffer;
import app.tasks.CompletionSource;

final class BufferCallback extends ResultCallbackBase {

	private final CompletionSource callback;
	BufferCallback(CompletionSource callback) {
		this.callback = callback;
	}

	@Override
	public final void onBufferLoaded(DataHolder holder) {

		final int status = holder.getStatusCode();
		final boolean cached = (status == 3);
		if ((status != 0) && (!cached)) {
			ErrorReporter.reportError(callback, status);
			// Only the failure path closes the holder. On success it stays open, wrapped in the
			// buffer handed to the caller.
			holder.close();
			return;
		}
		callback.setResult(new Result<SnapshotMetadataBuffer>(new SnapshotMetadataBuffer(holder), cached));

	}
}
