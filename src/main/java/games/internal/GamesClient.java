package games.internal;

import android.content.Context;

import api.ApiClient;
import app.games.Games;
import client.ClientSettings;

/**
 * Client implementation for integrating with Google Play Games.
 */
public class GamesClient extends ApiClient {
	/**
	 * Constructs a new {@link GamesClient} instance.
	 *  @param context      The context to use for the client.
	 * @param googleOptions The Google API options for the client.
	 */
	public GamesClient(Context context, Games.GamesOptions googleOptions) {
		super(context, Games.API, googleOptions, ApiClient.Settings.DEFAULT_SETTINGS);
	}

	/**
	 * Returns the parent's builder unchanged. The package name read below is not applied to it.
	 */
	@Override
	protected final ClientSettings.Builder createSettingsBuilder() {
		ClientSettings.Builder options = super.createSettingsBuilder();
		// The options may be null, so they are checked before the cast.
		if (getApiOptions() != null) {
			String realClientPackageName = ((Games.GamesOptions) getApiOptions()).realClientPackageName;
		}

		return options;
	}
}
