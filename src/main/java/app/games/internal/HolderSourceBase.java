package app.games.internal;

/**
 * Common base for sources that expose held data.
 */
public class HolderSourceBase extends GamesClientStub {

}
