package games.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.StandIns.await;
import static testing.StandIns.failureOf;
import static testing.StandIns.idle;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.service.GamesServiceStandIn;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.StatusResultBase;
import app.games.Games;
import app.games.TaskApi;
import data.EntityBuffer;
import records.EntryBuffer;
import records.RecordEntry;
import records.RecordGroup;
import records.SubmissionData;
import testing.StandIns;
import tasks.Task;

/**
 * Leaderboards through the client that Games.getLeaderboardsClient gives, served by the games
 * service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerClientTest {
    private static final String BOARD = "board-high";
    /**
     * These are passed through as the time-span, collection and page-direction arguments. Only
     * ALL_TIME is compared back, as the timeSpan extra of the board intent.
     */
    private static final int ALL_TIME = 2;
    private static final int PUBLIC = 0;
    private static final int NEXT = 0;

    private Application app;
    /**
     * This starts as the silently signed-in ann's client. scores() replaces it with a fresh client
     * for ann after the other players have submitted.
     */
    private TaskApi client;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GamesServiceStandIn standIn = StandIns.installGamesService(app);
        standIn.defineLeaderboard(BOARD, "High scores");
        standIn.defineLeaderboard("board-fast", "Fastest");
        client = Games.getLeaderboardsClient(app, StandIns.signIn(app));
    }

    /**
     * Signs in name@example.com, as choosing that account does, and gives its client.
     */
    private TaskApi signIn(String name) {
        Intent chosen = new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, name + "@example.com")
                .putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google");
        return Games.getLeaderboardsClient(app, await(GoogleSignIn.getSignedInAccountFromIntent(app, chosen)));
    }

    /**
     * Each name scores the score after it, in order; then ann is signed in again.
     */
    private void scores(Object... nameThenScore) {
        // The arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException
        // at i + 1. For example, ("bob", 10, "cat", 30) runs with i = 0 and then i = 2.
        for (int i = 0; i < nameThenScore.length; i += 2) {
            signIn((String) nameThenScore[i]).submit(BOARD, (Integer) nameThenScore[i + 1]);
            // This runs the posted submit while its player is still the one signed in, before the
            // next signIn changes the last signed-in account.
            idle();
        }
        // This signs ann in again so later loads are made as ann, who may or may not have a score
        // of her own.
        client = signIn("ann");
    }

    private static String names(EntryBuffer buffer) {
        StringBuilder names = new StringBuilder();
        for (RecordEntry entry : buffer) {
            // Each entry renders as rank, name and raw score with no separators, for example
            // "1cat30". The trim drops the trailing space, and an empty buffer gives "".
            names.append(entry.getRank()).append(entry.getDisplayName()).append(entry.getRawScore()).append(' ');
        }
        return names.toString().trim();
    }

    private static boolean released(EntryBuffer buffer) throws Exception {
        // This reaches the buffer's private holder field by reflection, so renaming that field
        // makes this throw NoSuchFieldException.
        Field holder = EntityBuffer.class.getDeclaredField("holder");
        holder.setAccessible(true);
        return ((DataHolder) holder.get(buffer)).isClosed();
    }

    @Test
    public void submitsKeepThePlayersBestScoreThatLoadEntryReturns() {
        // Before any submit, ann has no entry, and the task succeeds with a null value rather than
        // failing.
        assertNull(await(client.loadEntry(BOARD, ALL_TIME, PUBLIC)).getValue());

        client.submit(BOARD, 50);
        // Submitting 30 after 50 reports the kept best of 50, not 30. Because await idles the
        // looper first, the posted 50 is handled before this call.
        SubmissionData lower = await(client.submitForResult(BOARD, 30));
        assertEquals(BOARD, lower.getLeaderboardId());
        assertEquals(50, lower.getRawScore());
        assertEquals(80, await(client.submitForResult(BOARD, 80)).getRawScore());
        // 60 is below the best of 80, so after idle the entry still shows 80 at rank 1.
        client.submit(BOARD, 60);
        idle();

        RecordEntry mine = await(client.loadEntry(BOARD, ALL_TIME, PUBLIC)).getValue();
        assertEquals(lower.getPlayerId(), mine.getPlayerId());
        assertEquals("1ann80", mine.getRank() + mine.getDisplayName() + mine.getRawScore());
    }

    @Test
    public void leadingEntriesAreTheTopScoresUpToTheLimitInAHolderThatReleases() throws Exception {
        // ann has no score here, so the top list holds only bob, cat and dan, ordered by score
        // descending.
        scores("bob", 10, "cat", 30, "dan", 20);

        TaskApi.ReleasableHolder top = await(client.loadLeadingEntries(BOARD, ALL_TIME, PUBLIC, 2, false)).getValue();
        assertEquals("1cat30 2dan20", names(top.getResult()));
        assertFalse(released(top.getResult()));
        // After release the same buffer is still returned by getResult, but its holder reports
        // closed.
        top.release();
        assertTrue(released(top.getResult()));

        // A limit of 5 with only three scores gives all three, not an error.
        TaskApi.ReleasableHolder all = await(client.loadLeadingEntries(BOARD, ALL_TIME, PUBLIC, 5, false)).getValue();
        assertEquals("1cat30 2dan20 3bob10", names(all.getResult()));
        all.release();
    }

    @Test
    public void entriesAreTheWindowAroundThePlayerAndLoadMoreGivesTheNextPage() {
        // Ranks run bob 1, cat 2, ann 3, dan 4, eve 5. A window of 3 around ann's rank 3 covers
        // ranks 2 to 4, and the next page of 3 holds only rank 5, because nothing else remains.
        scores("bob", 50, "cat", 40, "ann", 30, "dan", 20, "eve", 10);

        TaskApi.ReleasableHolder window = await(client.loadEntries(BOARD, ALL_TIME, PUBLIC, 3, false)).getValue();
        assertEquals("2cat40 3ann30 4dan20", names(window.getResult()));
        TaskApi.ReleasableHolder next = await(client.loadMoreEntries(window.getResult(), 3, NEXT)).getValue();
        assertEquals("5eve10", names(next.getResult()));
        // The window is released only after loadMoreEntries has been given its buffer.
        window.release();
        next.release();
    }

    @Test
    public void loadAllListsTheLeaderboardsAndBothIntentsComeBack() {
        RecordGroup boards = await(client.loadAll(false)).getValue();
        // Two boards means exactly the two defined in setUp, in definition order.
        assertEquals(2, boards.getCount());
        assertEquals(BOARD, boards.get(0).getLeaderboardId());
        assertEquals("Fastest", boards.get(1).getDisplayName());
        boards.release();

        assertEquals(GamesServiceStandIn.ACTION_SHOW_LEADERBOARDS, await(client.getOverviewIntent()).getAction());
        Intent board = await(client.getIntent(BOARD, ALL_TIME));
        assertEquals(GamesServiceStandIn.ACTION_SHOW_LEADERBOARD, board.getAction());
        assertEquals(BOARD, board.getStringExtra("leaderboardId"));
        assertEquals(ALL_TIME, board.getIntExtra("timeSpan", -1));
    }

    private static void failsWithTheServiceStatus(Task<?> task) {
        // failureOf idles and asserts that the task completed unsuccessfully. The cast fails the
        // test with ClassCastException if the exception is not a StatusResultBase.
        assertEquals(GamesServiceStandIn.STATUS_APP_MISCONFIGURED, ((StatusResultBase) failureOf(task)).getStatusCode());
    }

    @Test
    public void anUnknownLeaderboardFailsEachTaskWithTheServiceStatus() {
        // Each of the four task-returning calls is checked. The void submit has no task to
        // inspect.
        failsWithTheServiceStatus(client.submitForResult("unknown", 5));
        failsWithTheServiceStatus(client.loadEntry("unknown", ALL_TIME, PUBLIC));
        failsWithTheServiceStatus(client.loadLeadingEntries("unknown", ALL_TIME, PUBLIC, 5, false));
        failsWithTheServiceStatus(client.loadEntries("unknown", ALL_TIME, PUBLIC, 5, false));
    }
}
