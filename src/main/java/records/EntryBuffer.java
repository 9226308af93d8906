package records;

import android.os.Bundle;

import com.google.android.gms.common.data.DataHolder;

import app.games.OptionalDataBuffer;
import data.EntityBuffer;

/**
 * Score rows of one page; its page bundle tells the service where the next page starts.
 */
public final class EntryBuffer extends EntityBuffer<RecordEntry> {
    public EntryBuffer(DataHolder holder) {
        super(holder);
    }

    /**
     * The page position lives in the holder metadata, not in any row.
     */
    public Bundle getPageBundle() {
        return holder.getMetadata();
    }

    @Override
    public RecordEntry get(int row) {
        // Each call makes a new Row over the shared holder; rows hold no copy of the values.
        return new Row(holder, row);
    }

    /**
     * One score row; the column names are the ones the games service writes.
     */
    public static final class Row extends OptionalDataBuffer implements RecordEntry {
        public static final String RANK = "rank";
        public static final String RAW_SCORE = "raw_score";
        public static final String PLAYER_ID = "external_player_id";
        public static final String DISPLAY_NAME = "display_name";

        Row(DataHolder holder, int row) {
            super(holder, row);
        }

        @Override
        public long getRank() {
            return getLong(RANK);
        }

        @Override
        public long getRawScore() {
            return getLong(RAW_SCORE);
        }

        @Override
        public String getPlayerId() {
            return getString(PLAYER_ID);
        }

        @Override
        public String getDisplayName() {
            // The display name is optional and null is the fallback passed to getOptionalString.
            // The other getters read their columns directly.
            return getOptionalString(DISPLAY_NAME, null);
        }
    }
}
