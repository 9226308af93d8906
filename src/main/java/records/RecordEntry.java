package records;

/**
 * A score on a leaderboard.
 */
public interface RecordEntry {
    long getRank();

    long getRawScore();

    String getPlayerId();

    /**
     * May return null; EntryBuffer.Row gives null when there is no display name.
     */
    String getDisplayName();
}
