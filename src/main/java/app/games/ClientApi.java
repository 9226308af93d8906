package app.games;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

import api.StatusResultBase;
import saves.MetadataChange;
import saves.SaveContents;
import saves.SaveMetadata;
import saves.SaveMetadataBuffer;
import saves.SaveSlot;
import tasks.Task;

public interface ClientApi {

    Task<Intent> getSelectIntent(String title, boolean alwaysSelect, boolean friendsSelect, int requestedPageSize);

    Task<Result<SaveMetadataBuffer>> loadMetadata(boolean forceReload);

    /**
     * A result either holds the opened slot or a conflict that must be settled with
     * resolveConflict before the data can be used.
     */
    Task<ConflictableResult<SaveSlot>> open(String toSnapshotId, boolean requireNewer, int strategy);

    Task<ConflictableResult<SaveSlot>> resolveConflict(String toSnapshotId, SaveSlot snapshot);

    Task<SaveMetadata> commit(SaveSlot toSnapshot, MetadataChange metaChange);

    Task<Void> discard(SaveSlot toSnapshot);

    /**
     * Either data or a conflict; each getter throws when called in the other state.
     *
     * @param <T> type of the data
     */
    final class ConflictableResult<T> {

        private final Object data;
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
            // Unchecked cast; the constructor accepts any Object, so a wrong type fails only where
            // the caller uses the value.
            return (T) data;
        }
    }

    /** Holds information about a conflicting resource. */
    final class ConflictInfo {

        private final SaveSlot keyData;
        private final String key;
        private final SaveSlot localData;
        private final SaveContents remoteData;

        public ConflictInfo(SaveSlot keyData, String key, SaveSlot localData, SaveContents remoteData) {
            this.keyData = keyData;
            this.key = key;
            this.localData = localData;
            this.remoteData = remoteData;
        }

        public String getKey() {
            return key;
        }

        public SaveSlot getLocalData() {
            return localData;
        }

        public SaveContents getRemoteData() {
            return remoteData;
        }

        public SaveSlot getKeyData() {
            return this.keyData;
        }
    }

    /**
     * Stores the metadata next to the status; no getter for it appears in this class.
     */
    final class StatusResult extends StatusResultBase {

        protected final SaveMetadata statusValue;

        public StatusResult(Status status, SaveMetadata value) {
            super(status);
            this.statusValue = value;
        }
    }

}
