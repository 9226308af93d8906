package com.priterex.essentialkit.socialauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static testing.StandIns.await;
import static testing.StandIns.idle;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.games.Game;
import app.games.GameLoader;
import app.games.Games;
import testing.StandIns;

/**
 * Sign-in and the current player, served by the sign-in and games service stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleAuthTest {
    private Application app;
    /**
     * The player reported on success, and the message reported on failure; each stays null
     * otherwise.
     */
    private Game player;
    private String error;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StandIns.installGamesService(app);
    }

    private GoogleAuth authenticate() {
        GoogleAuth auth = GoogleAuth.getInstance(app);
        auth.addListener(new IAuthenticationListener() {
            @Override
            public void onSuccess(Game signedIn) {
                player = signedIn;
            }

            @Override
            public void onFailure(String message) {
                error = message;
            }
        });
        auth.Authenticate(true);
        idle();
        return auth;
    }

    @Test
    public void authenticateSignsInTheDeviceAccountAndReportsItsPlayer() {
        StandIns.addDeviceAccount(app);
        GoogleAuth auth = authenticate();
        assertNull(error);
        assertEquals("ann", player.getDisplayName());
        assertEquals(player.getGameId(), auth.getPlayerId());
    }

    @Test
    public void loadPlayerReturnsThePlayerOfAnId() {
        GameLoader players = Games.getPlayersClient(app, StandIns.signIn(app));
        String playerId = await(players.getCurrentPlayer()).getGameId();
        assertEquals("ann", await(players.loadPlayer(playerId)).getValue().getDisplayName());
        // An unknown id gives a null value rather than a failed task.
        assertNull(await(players.loadPlayer("nobody")).getValue());
    }

    @Test
    public void silentSignInWithoutADeviceAccountReportsAFailure() {
        GoogleAuth auth = authenticate();
        assertNull(player);
        assertNotNull(error);
        // After the failure, GoogleAuth holds no player id.
        assertNull(auth.getPlayerId());
    }
}
