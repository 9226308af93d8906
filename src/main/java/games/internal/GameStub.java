package games.internal;

import app.games.GamesComponent;

/**
 * Empty marker implementation of GamesComponent.
 */
public final class GameStub implements GamesComponent {
}
