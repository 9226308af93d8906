package games.internal;

import achievement.AchievementComponent;

/**
 * Empty marker implementation of AchievementComponent.
 */
public final class NoOpListener implements AchievementComponent {
}
