package games.internal;

import rooms.RoomsApi;

/**
 * Empty marker implementation of RoomsApi.
 */
public final class LeaderboardStub implements RoomsApi {
}
