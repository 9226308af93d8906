package snapshots;

/**
 * Deprecated API entry point; it declares no members.
 */
@Deprecated
public interface SnapshotsApi {
}
