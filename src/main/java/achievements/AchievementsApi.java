package achievements;

/**
 * Deprecated API entry point; it declares no members.
 */
@Deprecated
public interface AchievementsApi {
}
