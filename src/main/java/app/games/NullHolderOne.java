/*
 * Package-private GamesClientBuilder subclass whose constructor passes null to its parent.
 */
package app.games;

final class NullHolderOne extends GamesClientBuilder {
    NullHolderOne() {
        super(null);
    }
}
