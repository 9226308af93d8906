/*
 * Holder source that returns, from getHeldData, the bundle it was built with.
 */
package app.games.internal;

import games.internal.ParcelableBundle;

final class StatusSource extends HolderSourceBase {
	final ParcelableBundle source;
	StatusSource(ParcelableBundle source) {
		this.source = source;
	}

	@Override
	public final ParcelableBundle getHeldData() {
		return source;
	}
}
