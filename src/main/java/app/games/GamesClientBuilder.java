/*
 * Builds the Games API client. It takes the options object, falls back to default GamesOptions
 * when none is given, and constructs a GamesService with the shared ReadyFlag instance.
 */
package app.games;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ClientCallbacks;
import client.ClientSettings;

import app.games.internal.GamesService;
import app.games.internal.ReadyFlag;

class GamesClientBuilder extends Api.ClientBuilder {

    /**
     * nope is not read.
     */
    GamesClientBuilder(SyntheticMarkerA nope) {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ClientCallbacks.ConnectionCallbacks connectionCallbacks, ClientCallbacks.ConnectionFailedListener connectionFailedListener) {
        // options must be a GamesOptions or null; any other type throws ClassCastException here.
        Games.GamesOptions gamesOptions = (Games.GamesOptions) options;
        if (gamesOptions == null) gamesOptions = new Games.GamesOptions.Builder(null).build();
        return new GamesService(context, looper, clientSettings, gamesOptions, connectionCallbacks, connectionFailedListener, ReadyFlag.getInstance());
    }
}
