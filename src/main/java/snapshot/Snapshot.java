package snapshot;

/**
 * A saved game: its metadata and its contents.
 */
public interface Snapshot {
    /**
     * The metadata may be a row view over a DataHolder; see SnapshotMetadataBuffer.Row.
     */
    SnapshotMetadata getMetadata();

    SnapshotContents getSnapshotContents();
}
