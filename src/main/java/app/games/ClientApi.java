/*
 * Declares asynchronous operations on saved snapshots, each returning a Task: listing metadata,
 * opening by name, resolving a conflict, then committing or discarding an opened snapshot. open
 * and resolveConflict return a ConflictableResult, which holds either the snapshot or a
 * ConflictInfo. The conflict id and a snapshot from that ConflictInfo are what resolveConflict
 * takes, and its result type again allows another conflict. StatusResult pairs a status with
 * snapshot metadata.
 */
package app.games;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

import api.StatusResultBase;
import snapshot.Snapshot;
import snapshot.SnapshotContents;
import snapshot.SnapshotMetadata;
import snapshot.SnapshotMetadataBuffer;
import snapshot.SnapshotMetadataChange;
import tasks.Task;

public interface ClientApi {

    Task<Intent> getSelectSnapshotIntent(String title, boolean allowAdd, boolean allowDelete, int maxSnapshots);

    Task<Result<SnapshotMetadataBuffer>> load(boolean forceReload);

    Task<ConflictableResult<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy);

    Task<ConflictableResult<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot);

    Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange metadataChange);

    Task<Void> discardAndClose(Snapshot snapshot);

    /**
     * Either data or a conflict; each getter throws when called in the other state.
     *
     * @param <T> type of the data
     */
    final class ConflictableResult<T> {

        /**
         * Stored as Object and cast unchecked in getData, so a value of the wrong type fails only
         * where the caller uses it as T.
         */
        private final Object data;
        /**
         * Null means the result holds data; any non-null value puts it in the conflict state, even
         * when data is also set.
         */
        private final ConflictInfo conflict;

        public ConflictableResult(Object data, ConflictInfo conflict) {
            this.data = data;
            this.conflict = conflict;
        }

        public boolean hasConflict() {
            return conflict != null;
        }

        public ConflictInfo getConflict() {
            if (!hasConflict()) {
                throw new IllegalStateException("getConflict called when there is no conflict.");
            }
            return conflict;
        }

        public T getData() {
            if (hasConflict()) {
                throw new IllegalStateException("getData called when there is a conflict.");
            }
            return (T) data;
        }
    }

    /** Holds information about a conflicting resource. */
    final class ConflictInfo {

        /**
         * keyData is what getSnapshot returns, localData is what getConflictingSnapshot returns,
         * and remoteData is returned as the resolution contents; getter names do not match field
         * names, so check this mapping before changing either.
         */
        private final Snapshot keyData;
        private final String key;
        private final Snapshot localData;
        private final SnapshotContents remoteData;

        public ConflictInfo(Snapshot keyData, String key, Snapshot localData, SnapshotContents remoteData) {
            this.keyData = keyData;
            this.key = key;
            this.localData = localData;
            this.remoteData = remoteData;
        }

        public String getConflictId() {
            return key;
        }

        public Snapshot getConflictingSnapshot() {
            return localData;
        }

        public SnapshotContents getResolutionSnapshotContents() {
            return remoteData;
        }

        public Snapshot getSnapshot() {
            return this.keyData;
        }
    }

    final class StatusResult extends StatusResultBase {

        /**
         * No getter is declared, so same-package code reads this field directly.
         */
        protected final SnapshotMetadata statusValue;

        public StatusResult(Status status, SnapshotMetadata value) {
            super(status);
            this.statusValue = value;
        }
    }

}
