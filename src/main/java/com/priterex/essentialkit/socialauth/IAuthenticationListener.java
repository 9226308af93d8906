package com.priterex.essentialkit.socialauth;

import app.games.Game;

/**
 * Told the outcome of GoogleAuth.Authenticate: the signed-in player or why sign-in failed.
 */
public interface IAuthenticationListener {
    void onSuccess(Game player);

    /**
     * error is the failed task's exception message, which may be null.
     */
    void onFailure(String error);
}
