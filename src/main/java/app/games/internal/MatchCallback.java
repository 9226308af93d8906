/*
 * Completes snapshot open requests from two reply shapes. A conflict reply carries two metadata
 * rows and three content descriptors, and becomes a conflictable result with no snapshot but with
 * conflict info. A single reply becomes a plain result for status 0, an exception carrying the
 * metadata for status 4002, or a reported error.
 */
package app.games.internal;

import com.google.android.gms.common.data.DataHolder;

import app.drive.parcel.FileDescriptorParcel;
import app.games.ErrorReporter;
import app.games.GamesStatus;
import app.games.ClientApi;
import app.games.snapshot.FrozenSnapshotMetadata;
import app.games.snapshot.SnapshotContent;
import app.games.snapshot.SnapshotData;
import snapshot.SnapshotMetadataBuffer;
import app.tasks.CompletionSource;

final class MatchCallback extends ResultCallbackBase {

	private final CompletionSource callback;
	MatchCallback(CompletionSource callback) {
		this.callback = callback;
	}

	@Override
	public final void onMultiLoaded(DataHolder data, String conflictId,
			FileDescriptorParcel content, FileDescriptorParcel conflictContent, FileDescriptorParcel conflictData) {

		SnapshotData snapshot = null;
		SnapshotData conflictSnapshot = null;
		// Both rows are read inside this block, so the buffer is closed before the result is
		// delivered. Fewer than two rows, or a null conflict id or conflict data, completes the
		// task with null rather than an error.
		try (final SnapshotMetadataBuffer buffer = new SnapshotMetadataBuffer(data)) {
			if ((buffer.getCount() < 2)
					|| (conflictId == null)
					|| (conflictData == null)) {
				callback.setResult(null);
				return;
			}
			// Row 0 goes with the main content and row 1 with the conflicting content.
			snapshot = new SnapshotData(new FrozenSnapshotMetadata(buffer.get(0)),  new SnapshotContent(content));
			conflictSnapshot = new SnapshotData(new FrozenSnapshotMetadata(buffer.get(1)),  new SnapshotContent(conflictContent));
		}

		final ClientApi.ConflictInfo conflictInfo = new ClientApi.ConflictInfo(snapshot, conflictId, conflictSnapshot, new SnapshotContent(conflictData));
		final ClientApi.ConflictableResult<SnapshotData> result = new ClientApi.ConflictableResult<>(null, conflictInfo);
		callback.setResult(result);
	}	
	@Override
	public final void onDataAndSource(DataHolder data, FileDescriptorParcel content) {

		final int statusCode = data.getStatusCode();
		SnapshotData snapshot = null;

		// The snapshot is built before the status is checked so that a 4002 reply can carry its
		// metadata. An empty buffer leaves it null, which sends 4002 down the plain error path and
		// makes status 0 yield a null snapshot.
		try (final SnapshotMetadataBuffer buffer = new SnapshotMetadataBuffer(data)) {
			if (buffer.getCount() > 0) {   
				snapshot = new SnapshotData(new FrozenSnapshotMetadata(buffer.get(0)),  new SnapshotContent(content));
			}
		}

		if (statusCode == 0) {
			callback.setResult(new ClientApi.ConflictableResult<SnapshotData>(snapshot, null));
		} else if ((statusCode == 4002)
				&& (snapshot != null)
				&& snapshot.getMetadata() != null) {
			callback.setException(new ClientApi.StatusResult(GamesStatus.statusOf(4002), snapshot.getMetadata()));
		} else {
			ErrorReporter.reportError(callback, statusCode);
		}
	}
}
