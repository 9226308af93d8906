package records;

import com.google.android.gms.common.data.DataHolder;

/**
 * What the service kept of a submitted score, copied out of its summary row.
 */
public final class SubmissionData {
    private final String leaderboardId;
    private final String playerId;
    private final long rawScore;

    public SubmissionData(DataHolder holder) {
        // Only row 0 is read. The column names are shared with RecordGroup and EntryBuffer.Row, so
        // renaming them there changes this too.
        this.leaderboardId = holder.getString(RecordGroup.LEADERBOARD_ID, 0);
        this.playerId = holder.getString(EntryBuffer.Row.PLAYER_ID, 0);
        this.rawScore = holder.getLong(EntryBuffer.Row.RAW_SCORE, 0);
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public String getPlayerId() {
        return playerId;
    }

    /**
     * The player's best score on the leaderboard after the submission.
     */
    public long getRawScore() {
        return rawScore;
    }
}
