package games.internal;

import app.games.LegacyMarker;

/**
 * Empty marker implementation of LegacyMarker.
 */
public final class GameStub implements LegacyMarker {
}
