/*
 * Package-private GamesClientBuilder subclass whose constructor passes null to its parent.
 */
package app.games;

final class NullHolderTwo extends GamesClientBuilder {
    NullHolderTwo() {
        super(null);
    }
}
