/*
 * Copies the rank, raw score, player id and display name out of a RecordEntry when it is
 * constructed. Later reads return those copies and do not touch the source row.
 */
package app.games.match;

import records.RecordEntry;

/**
 * A score copied out of its row, so it outlives its buffer.
 */
public final class MatchEntity implements RecordEntry {
    private final long rank;
    private final long rawScore;
    private final String playerId;
    private final String displayName;

    /**
     * Reads each getter of the source exactly once.
     */
    public MatchEntity(RecordEntry entry) {
        this.rank = entry.getRank();
        this.rawScore = entry.getRawScore();
        this.playerId = entry.getPlayerId();
        this.displayName = entry.getDisplayName();
    }

    @Override
    public long getRank() {
        return rank;
    }

    @Override
    public long getRawScore() {
        return rawScore;
    }

    @Override
    public String getPlayerId() {
        return playerId;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }
}
