package games.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static testing.StandIns.await;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.service.GamesServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.games.Games;
import app.games.SignInClient;
import testing.StandIns;

/**
 * The popup location set through the client that Games.getGamesClient gives, as the games
 * service stand-in sees it on the achievement calls.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupClientTest {

    @Test
    public void theNextAchievementCallCarriesTheGravityAndViewSet() {
        Application app = RuntimeEnvironment.getApplication();
        GamesServiceStandIn standIn = StandIns.installGamesService(app);
        standIn.defineAchievement("first", 0);
        GoogleSignInAccount account = StandIns.signIn(app);
        app.games.PopupClient popups = Games.getGamesClient(app, account);
        SignInClient achievements = Games.getAchievementsClient(app, account);

        assertNull(await(popups.setPopupGravity(Gravity.TOP)));
        await(achievements.revealForResult("first"));
        assertEquals(Gravity.TOP, standIn.getPopupGravity());

        // setupActivity attaches the content view to a window, which gives the view a token.
        Activity activity = Robolectric.setupActivity(Activity.class);
        View view = new View(activity);
        activity.setContentView(view);
        // Without this check, two null tokens would pass the assertSame below without proving
        // anything.
        assertNotNull(view.getWindowToken());
        assertNull(await(popups.setPopupView(view)));
        assertSame(view.getWindowToken(), standIn.getPopupWindowToken());
        assertNull(await(popups.setPopupGravity(Gravity.BOTTOM)));
        achievements.unlock("first");
        StandIns.idle();
        assertEquals(Gravity.BOTTOM, standIn.getPopupGravity());
        assertSame(view.getWindowToken(), standIn.getPopupWindowToken());
    }
}
