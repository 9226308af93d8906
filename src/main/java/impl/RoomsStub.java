package impl;

import app.games.ObsoleteMarker;

/**
 * Empty marker implementation of ObsoleteMarker.
 */
public final class RoomsStub implements ObsoleteMarker {
}
