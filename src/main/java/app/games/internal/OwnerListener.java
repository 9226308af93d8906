package app.games.internal;

import games.internal.ListenerHolder;

/**
 * Holds the owning client so listener events can be routed back to it.
 */
final class OwnerListener extends ListenerHolder {
	final GamesClient owner;
	OwnerListener(GamesClient owner) {
		this.owner = owner;
	}

}
