package games.internal;

import scores.ScoreComponent;

/**
 * Empty marker implementation of ScoreComponent.
 */
public final class ProfileStub implements ScoreComponent {
}
