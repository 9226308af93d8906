package games.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.StandIns.await;
import static testing.StandIns.failureOf;

import android.app.Application;

import com.google.android.gms.games.service.GamesServiceStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import achievement.AchievementBuffer;
import api.StatusResultBase;
import app.games.Games;
import app.games.SignInClient;
import testing.StandIns;

/**
 * Achievements through the client that Games.getAchievementsClient gives, served by the games service
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountClientTest {
    /**
     * Kept so a test can define more achievements after the client exists.
     */
    private GamesServiceStandIn standIn;
    private SignInClient client;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        standIn = StandIns.installGamesService(app);
        standIn.defineAchievement("first", 0);
        standIn.defineAchievement("second", 0);
        standIn.defineAchievement("steps", 5);
        client = Games.getAchievementsClient(app, StandIns.signIn(app));
    }

    /**
     * The player's achievements as id=state/steps, in the order the service lists them.
     */
    private List<String> load(boolean forceReload) {
        AchievementBuffer buffer = await(client.load(forceReload)).getValue();
        List<String> rows = new ArrayList<>();
        for (AchievementBuffer.Achievement achievement : buffer) {
            rows.add(achievement.getAchievementId() + "=" + achievement.getState() + "/" + achievement.getCurrentSteps());
        }
        // Releases the buffer once its rows have been copied out.
        buffer.release();
        return rows;
    }

    @Test
    public void incrementsAddStepsAndTheAwaitedOneIsTrueExactlyWhenItUnlocks() {
        client.increment("steps", 2);
        // The unawaited increment gives 2 steps and this one brings the count to 4, still short of
        // 5, so the result is false.
        assertFalse(await(client.incrementForResult("steps", 2)));
        assertTrue(await(client.incrementForResult("steps", 1)));
        // The fifth step unlocked it, so the call before returned true; a further step finds it
        // already unlocked, so false, and the row shows 0/5.
        assertFalse(await(client.incrementForResult("steps", 1)));
        assertEquals(Arrays.asList("first=2/0", "second=2/0", "steps=0/5"), load(true));
    }

    @Test
    public void unlockUnlocksAndBothRevealsReveal() {
        client.unlock("first");
        client.reveal("second");
        // A reveal that succeeds gives a null result.
        assertNull(await(client.revealForResult("steps")));
        assertEquals(Arrays.asList("first=0/0", "second=1/0", "steps=1/0"), load(true));
    }

    @Test
    public void onlyAForcedLoadListsWhatTheServerAddedSinceTheLastLoad() {
        load(false);
        standIn.defineAchievement("later", 0);
        // A non-forced load after an earlier one returns the earlier list without "later", while a
        // forced load includes it.
        assertEquals(Arrays.asList("first=2/0", "second=2/0", "steps=2/0"), load(false));
        assertEquals(Arrays.asList("first=2/0", "second=2/0", "steps=2/0", "later=2/0"), load(true));
    }

    @Test
    public void achievementsIntentIsTheServicesAchievementsIntent() {
        assertEquals(GamesServiceStandIn.ACTION_SHOW_ACHIEVEMENTS, await(client.getAchievementsIntent()).getAction());
    }

    @Test
    public void anUnknownIdFailsTheAwaitedTasksWithTheServiceStatus() {
        // failureOf gives the task's failure, which carries the service's status code for the
        // unknown id.
        assertEquals(GamesServiceStandIn.STATUS_ACHIEVEMENT_UNKNOWN,
                ((StatusResultBase) failureOf(client.incrementForResult("unknown", 1))).getStatusCode());
        assertEquals(GamesServiceStandIn.STATUS_ACHIEVEMENT_UNKNOWN,
                ((StatusResultBase) failureOf(client.revealForResult("unknown"))).getStatusCode());
    }
}
