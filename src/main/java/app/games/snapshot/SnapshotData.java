package app.games.snapshot;

import snapshot.Snapshot;
import snapshot.SnapshotContents;
import snapshot.SnapshotMetadata;

/**
 * An opened snapshot: frozen metadata and the contents handed over by the service.
 */
public final class SnapshotData implements Snapshot {
    private final SnapshotMetadata metadata;
    private final SnapshotContents contents;

    /**
     * Both are kept as given, with no null check and no copy.
     */
    public SnapshotData(SnapshotMetadata metadata, SnapshotContents contents) {
        this.metadata = metadata;
        this.contents = contents;
    }

    @Override
    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    @Override
    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}
