/*
 * Loads the first game row of a holder into a player entity, wrapped in a result that status 3
 * flags as cached. Any other nonzero status is reported as an error.
 */
package app.games.internal;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.PlayerEntity;

import app.games.ErrorReporter;
import app.games.Game;
import app.games.GameBuffer;
import app.games.Result;
import app.tasks.CompletionSource;

final class PlayerCallback extends ResultCallbackBase {

	private final CompletionSource callback;
	PlayerCallback(CompletionSource callback) {
		this.callback = callback;
	}

	@Override
	public final void onPlayerLoaded(DataHolder data) {

		final int statusCode = data.getStatusCode();
		if ((statusCode != 0) && (statusCode != 3)) {
			ErrorReporter.reportError(callback, statusCode);
			data.close();
			return;
		}

		final GameBuffer gameBuffer = new GameBuffer(data);
		PlayerEntity player = null;
		// The buffer is released in finally even if building the entity throws. An empty buffer
		// yields a null player.
		try {
			if (gameBuffer.getCount() > 0) {
				Game Player = gameBuffer.get(0);
				player =  new PlayerEntity(Player);
			}
		} finally {
			gameBuffer.release();
		}

		callback.setResult(new Result<PlayerEntity>(player, statusCode == 3));
	}	
}
