package games.internal;

import achievements.AchievementsApi;

/**
 * Empty marker implementation of AchievementsApi.
 */
public final class NoOpListener implements AchievementsApi {
}
