/*
 * Listener holder that keeps a reference to its owning games service.
 */
package app.games.internal;

import games.internal.ListenerHolder;

final class OwnerListener extends ListenerHolder {
	final GamesService owner;
	OwnerListener(GamesService owner) {
		this.owner = owner;
	}

}
