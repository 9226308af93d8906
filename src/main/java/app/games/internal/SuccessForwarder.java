/*
 * Sends a status with code 0 to its result holder when the completion reply arrives.
 */
package app.games.internal;

import app.api.ResultHolder;
import app.games.GamesStatus;

final class SuccessForwarder extends CallbackForwarder {

	SuccessForwarder(ResultHolder callback) {
		super(callback);
	}

	@Override
	public final void onComplete() {
		deliver(GamesStatus.statusOf(0));
	}

}
