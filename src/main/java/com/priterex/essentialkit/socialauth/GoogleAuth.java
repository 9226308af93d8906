/*
 * Signs a Google account in, then loads that account's current player and reports each outcome to
 * the registered listeners. Authenticate first tries silent sign-in. If that fails, it either
 * reports the failure or, when interactive sign-in is allowed, starts the sign-in intent through a
 * ConnectorFragment and passes the result to onSignInResult. Both paths meet in loadPlayer, which
 * stores the player for getPlayerId and calls onSuccess; every failure goes through notifyFailure.
 * A single shared instance keeps the listeners and is replaced when a caller's application context
 * differs.
 */
package com.priterex.essentialkit.socialauth;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.priterex.essentialkit.utilities.Logger;
import com.priterex.essentialkit.utilities.common.ConnectorFragment;

import java.util.ArrayList;
import java.util.List;

import app.games.Game;
import app.games.Games;
import tasks.Task;

/**
 * Signs in to Google and loads the signed-in player, telling its listeners the outcome. There is
 * one instance per application; it keeps the context of the latest caller for the sign-in UI.
 */
public final class GoogleAuth {
    private static GoogleAuth instance;
    private Context context;
    private final List<IAuthenticationListener> listeners = new ArrayList<>();
    private Game player;

    private GoogleAuth(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAuth getInstance(Context context) {
        // A caller from a different application context gets a fresh instance, which drops the old
        // listeners and player; otherwise the same instance is reused with the caller's context
        // swapped in.
        if (instance == null || instance.context.getApplicationContext() != context.getApplicationContext()) {
            instance = new GoogleAuth(context);
        }
        instance.context = context;
        return instance;
    }

    public boolean hasLastSignedInAccount() {
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }

    public void addListener(IAuthenticationListener listener) {
        listeners.add(listener);
    }

    /**
     * Tries silent sign-in first; when that fails and silent is false, shows the sign-in UI, which
     * needs the context to be an Activity.
     */
    public void Authenticate(boolean silent) {
        GoogleSignIn.silentSignIn(context).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                loadPlayer(task.getResult());
            } else if (silent) {
                notifyFailure(task.getException().getMessage());
            } else {
                Logger.debug("Silent sign-in failed, showing sign-in UI : " + task.getException().getMessage());
                // The cast throws ClassCastException if the latest context passed to getInstance
                // is not an Activity.
                ConnectorFragment.launchIntent(GoogleSignIn.getSignInIntent(), (Activity) context, (resultCode, data) ->
                        onSignInResult(GoogleSignIn.getSignedInAccountFromIntent(context, data)));
            }
        });
    }

    /**
     * Returns null until a player is loaded.
     */
    public String getPlayerId() {
        return player != null ? player.getGameId() : null;
    }

    private void onSignInResult(Task<GoogleSignInAccount> task) {
        if (task.isSuccessful()) {
            loadPlayer(task.getResult());
        } else {
            notifyFailure(task.getException().getMessage());
        }
    }

    private void loadPlayer(GoogleSignInAccount account) {
        Games.getPlayersClient(context, account).getCurrentPlayer().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                player = task.getResult();
                // Iterates over a copy, so a listener can add listeners while being notified
                // without causing a ConcurrentModificationException.
                for (IAuthenticationListener listener : new ArrayList<>(listeners)) {
                    listener.onSuccess(player);
                }
            } else {
                notifyFailure(task.getException().getMessage());
            }
        });
    }

    private void notifyFailure(String error) {
        Logger.error("Authentication failed : " + error);
        for (IAuthenticationListener listener : new ArrayList<>(listeners)) {
            listener.onFailure(error);
        }
    }
}
