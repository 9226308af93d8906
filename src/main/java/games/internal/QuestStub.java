package games.internal;

import turnbased.TurnBasedApi;

/**
 * Empty marker implementation of TurnBasedApi.
 */
public final class QuestStub implements TurnBasedApi {
}
