package records;

import data.Freezable;

/**
 * A leaderboard, copied out of its row.
 */
public final class RecordSource implements Freezable<RecordSource> {
    private final String leaderboardId;
    private final String displayName;

    /**
     * The fields are final and set only here, which is why freeze can return this instead of a
     * copy.
     */
    public RecordSource(String leaderboardId, String displayName) {
        this.leaderboardId = leaderboardId;
        this.displayName = displayName;
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public RecordSource freeze() {
        // Already a copy, so it is its own frozen form.
        return this;
    }
}
