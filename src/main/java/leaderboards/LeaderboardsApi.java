package leaderboards;

/**
 * Deprecated API entry point; it declares no members.
 */
@Deprecated
public interface LeaderboardsApi {
}
