/*
 * Reads the id, unique name, description, played time and last-modified timestamp from the source
 * once, in the constructor. Every getter then returns those copies without touching the source.
 */
package app.games.snapshot;

import snapshot.SnapshotMetadata;

/**
 * A copy of snapshot metadata that no longer reads its holder.
 */
public final class FrozenSnapshotMetadata implements SnapshotMetadata {
    private final String snapshotId;
    private final String uniqueName;
    private final String description;
    private final long playedTime;
    private final long lastModifiedTimestamp;

    public FrozenSnapshotMetadata(SnapshotMetadata metadata) {
        this.snapshotId = metadata.getSnapshotId();
        this.uniqueName = metadata.getUniqueName();
        this.description = metadata.getDescription();
        this.playedTime = metadata.getPlayedTime();
        this.lastModifiedTimestamp = metadata.getLastModifiedTimestamp();
    }

    @Override
    public String getSnapshotId() {
        return snapshotId;
    }

    @Override
    public String getUniqueName() {
        return uniqueName;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public long getPlayedTime() {
        return playedTime;
    }

    @Override
    public long getLastModifiedTimestamp() {
        return lastModifiedTimestamp;
    }

    @Override
    public SnapshotMetadata freeze() {
        // Already detached from any holder, so freezing returns the same instance.
        return this;
    }
}
