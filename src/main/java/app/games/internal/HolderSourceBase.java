/*
 * Abstract base over the games client stub that adds no members of its own; StatusSource extends
 * it.
 */
package app.games.internal;

public abstract class HolderSourceBase extends GamesClientStub {

}
