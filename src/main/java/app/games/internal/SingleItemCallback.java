/*
 * Resolves a task with frozen metadata from the first snapshot row, or with null when the holder
 * is empty. Unlike the sibling callbacks, it treats any nonzero status, including 3, as an error.
 */
package app.games.internal;

import com.google.android.gms.common.data.DataHolder;

import app.games.ErrorReporter;
import app.games.snapshot.FrozenSnapshotMetadata;
import snapshot.SnapshotMetadata;
import snapshot.SnapshotMetadataBuffer;
import app.tasks.CompletionSource;

final class SingleItemCallback extends ResultCallbackBase {

	private final CompletionSource callback;

	SingleItemCallback(CompletionSource callback) {
		this.callback = callback;
	}

	@Override
	public final void onSingleLoaded(DataHolder holder) {
		int statusCode = holder.getStatusCode();
		if (statusCode != 0) {
			ErrorReporter.reportError(callback, statusCode);
			holder.close();
			return;
		}
		FrozenSnapshotMetadata snapshot = null;
		// The metadata is frozen inside this block because the buffer is closed before the result
		// is set.
		try (SnapshotMetadataBuffer buffer = new SnapshotMetadataBuffer(holder)) {
			if (buffer.getCount() > 0) {
				SnapshotMetadata metadata = buffer.get(0);
				snapshot =  new FrozenSnapshotMetadata(metadata);
			}
		}
		callback.setResult(snapshot);
	}
}
