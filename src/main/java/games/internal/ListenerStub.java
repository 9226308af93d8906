package games.internal;

import leaderboards.LeaderboardsApi;

/**
 * Empty marker implementation of LeaderboardsApi.
 */
public final class ListenerStub implements LeaderboardsApi {
}
