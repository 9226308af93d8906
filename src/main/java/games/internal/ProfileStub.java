package games.internal;

import snapshots.SnapshotsApi;

/**
 * Empty marker implementation of SnapshotsApi.
 */
public final class ProfileStub implements SnapshotsApi {
}
