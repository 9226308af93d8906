package games.internal;

import snapshot.SnapshotComponent;

/**
 * Empty marker implementation of SnapshotComponent.
 */
public final class ListenerStub implements SnapshotComponent {
}
