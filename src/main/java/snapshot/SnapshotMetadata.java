package snapshot;

import data.Freezable;

/**
 * What the service keeps about a snapshot besides its contents.
 */
public interface SnapshotMetadata extends Freezable<SnapshotMetadata> {
    String getSnapshotId();

    String getUniqueName();

    String getDescription();

    /**
     * Played time in milliseconds, or -1 when unknown.
     */
    long getPlayedTime();

    long getLastModifiedTimestamp();

    /**
     * SnapshotMetadataBuffer.Row answers with a new FrozenSnapshotMetadata built from itself.
     */
    @Override
    SnapshotMetadata freeze();
}
