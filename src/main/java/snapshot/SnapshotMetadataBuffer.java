/*
 * Exposes each DataHolder row as SnapshotMetadata through a Row view that reads its columns on
 * demand from the holder it shares with the buffer. Calling freeze on a row builds a
 * FrozenSnapshotMetadata from it.
 */
package snapshot;

import com.google.android.gms.common.data.DataHolder;

import app.games.OptionalDataBuffer;
import app.games.snapshot.FrozenSnapshotMetadata;
import data.EntityBuffer;

/**
 * Snapshot metadata rows; each get reads the shared holder.
 */
public final class SnapshotMetadataBuffer extends EntityBuffer<SnapshotMetadata> {
    public SnapshotMetadataBuffer(DataHolder holder) {
        super(holder);
    }

    @Override
    public SnapshotMetadata get(int row) {
        // A new view is built on each call, so two gets of the same row return distinct objects
        // that read the same holder data.
        return new Row(holder, row);
    }

    /**
     * One metadata row; the column names are the ones the games service writes.
     */
    public static final class Row extends OptionalDataBuffer implements SnapshotMetadata {
        public static final String SNAPSHOT_ID = "external_snapshot_id";
        public static final String UNIQUE_NAME = "unique_name";
        public static final String DESCRIPTION = "description";
        public static final String PLAYED_TIME = "duration";
        public static final String LAST_MODIFIED = "last_modified_timestamp";

        Row(DataHolder holder, int row) {
            super(holder, row);
        }

        @Override
        public String getSnapshotId() {
            return getString(SNAPSHOT_ID);
        }

        @Override
        public String getUniqueName() {
            return getString(UNIQUE_NAME);
        }

        @Override
        public String getDescription() {
            // Read with getOptionalString and a null default, unlike the id and unique name, which
            // use getString.
            return getOptionalString(DESCRIPTION, null);
        }

        @Override
        public long getPlayedTime() {
            // Gives -1 when the duration column is missing or null in this row, matching the
            // unknown value SnapshotMetadata documents; SnapshotMetadataChangeBuilder.fromMetadata
            // turns that -1 into a null played time.
            return hasColumn(PLAYED_TIME) && !isNull(PLAYED_TIME) ? getLong(PLAYED_TIME) : -1;
        }

        @Override
        public long getLastModifiedTimestamp() {
            return getLong(LAST_MODIFIED);
        }

        @Override
        public SnapshotMetadata freeze() {
            // Returns a separate FrozenSnapshotMetadata built from this row, unlike
            // RecordSource.freeze, which returns itself.
            return new FrozenSnapshotMetadata(this);
        }
    }
}
