package records;

import com.google.android.gms.common.data.DataHolder;

import data.EntityBuffer;

/**
 * Leaderboard rows; the column names are the ones the games service writes.
 */
public final class RecordGroup extends EntityBuffer<RecordSource> {
    public static final String LEADERBOARD_ID = "external_leaderboard_id";
    public static final String NAME = "name";

    public RecordGroup(DataHolder holder) {
        super(holder);
    }

    @Override
    public RecordSource get(int row) {
        // Both strings are copied out at once, so the RecordSource keeps no link to the holder or
        // its row.
        return new RecordSource(holder.getString(LEADERBOARD_ID, row), holder.getString(NAME, row));
    }
}
