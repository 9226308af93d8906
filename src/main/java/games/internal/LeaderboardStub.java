package games.internal;

import leaderboards.LeaderboardComponent;

/**
 * Empty marker implementation of LeaderboardComponent.
 */
public final class LeaderboardStub implements LeaderboardComponent {
}
