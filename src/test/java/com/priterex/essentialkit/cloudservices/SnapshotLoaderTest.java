package com.priterex.essentialkit.cloudservices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.StandIns.await;
import static testing.StandIns.idle;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.games.service.GamesServiceStandIn;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.games.ClientApi;
import app.games.Games;
import snapshot.Snapshot;
import snapshot.SnapshotMetadata;
import snapshot.SnapshotMetadataChange;
import testing.StandIns;

/**
 * Snapshots through SnapshotLoader and the snapshots client, served by the games service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SnapshotLoaderTest {
    private SnapshotLoader loader;
    private ClientApi client;

    /**
     * What a loader listener was told.
     */
    private static final class Outcome implements ICloudServices.IOpenSnapshotListener,
            ICloudServices.ICloseSnapshotListener, ICloudServices.ILoadSnapshotsListener {
        /**
         * Set by the open callback; stays null if the open failed or has not reported.
         */
        Snapshot snapshot;
        List<SnapshotMetadata> snapshots;
        /**
         * Set by the no-argument onSuccess, which both commit and discard report through.
         */
        boolean closed;
        /**
         * The failure message; null as long as no call has failed.
         */
        String error;

        @Override
        public void onSuccess(Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        @Override
        public void onSuccess() {
            closed = true;
        }

        @Override
        public void onSuccess(List<SnapshotMetadata> snapshots) {
            this.snapshots = snapshots;
        }

        @Override
        public void onFailure(String error) {
            this.error = error;
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        StandIns.installGamesService(app);
        client = Games.getSnapshotsClient(app, StandIns.signIn(app));
        loader = new SnapshotLoader(app);
    }

    /**
     * Opens through the loader with create set and fails the test if any error was reported.
     */
    private Snapshot open(String name) {
        Outcome outcome = new Outcome();
        loader.openSnapshot(name, true, 3, outcome);
        idle();
        assertNull(outcome.error);
        return outcome.snapshot;
    }

    /**
     * A metadata change carrying only a played time.
     */
    private static SnapshotMetadataChange playedTime(long millis) {
        return new SnapshotMetadataChange.SnapshotMetadataChangeBuilder().setPlayedTimeMillis(millis).build();
    }

    @Test
    public void committedContentsAreListedAndReadBackWithThePlayedTime() throws Exception {
        Outcome committed = new Outcome();
        // The loader commits the given bytes into the opened snapshot with 5000 ms of played time.
        loader.commitSnapshot(open("slot"), playedTime(5000), "saved".getBytes(), committed);
        idle();
        assertTrue(committed.closed);

        Outcome loaded = new Outcome();
        // With no names given, the list holds the one committed snapshot.
        loader.loadSnapshots(new String[0], loaded);
        idle();
        assertEquals(1, loaded.snapshots.size());
        assertEquals("slot", loaded.snapshots.get(0).getUniqueName());

        Snapshot again = open("slot");
        // Reopening gives the same snapshot id the list showed, along with the committed bytes and
        // played time.
        assertEquals(loaded.snapshots.get(0).getSnapshotId(), again.getMetadata().getSnapshotId());
        assertArrayEquals("saved".getBytes(), again.getSnapshotContents().readFully());
        assertEquals(5000, again.getMetadata().getPlayedTime());
    }

    @Test
    public void discardDropsTheWrittenContents() throws Exception {
        Snapshot snapshot = open("slot");
        snapshot.getSnapshotContents().writeBytes("unsaved".getBytes());
        Outcome discarded = new Outcome();
        loader.discardSnapshot(snapshot, discarded);
        idle();
        assertTrue(discarded.closed);
        // After a discard, a reopen shows empty contents, because the unsaved write never reached
        // the service.
        assertEquals(0, open("slot").getSnapshotContents().readFully().length);
    }

    @Test
    public void selectSnapshotIntentCarriesTheArguments() {
        Intent intent = await(client.getSelectSnapshotIntent("Saved Slots", true, false, 5));
        assertEquals(GamesServiceStandIn.ACTION_SELECT_SNAPSHOT, intent.getAction());
        assertEquals("Saved Slots", intent.getStringExtra("title"));
        assertEquals(5, intent.getIntExtra("maxSnapshots", 0));
    }

    /**
     * Writes and commits through the client directly, waiting on the task.
     */
    private void commit(Snapshot snapshot, String contents, long playedTime) {
        snapshot.getSnapshotContents().writeBytes(contents.getBytes());
        await(client.commitAndClose(snapshot, playedTime(playedTime)));
    }

    @Test
    public void commitsFromTwoOpensMakeAConflictThatResolveSettles() throws Exception {
        Snapshot first = await(client.open("slot", true, 3)).getData();
        Snapshot second = await(client.open("slot", true, 3)).getData();
        commit(first, "first", 100);
        // Both snapshots were opened before either commit, so the second commit is made on
        // out-of-date state and leaves a conflict.
        commit(second, "second", 200);

        ClientApi.ConflictableResult<Snapshot> reopened = await(client.open("slot", true, 3));
        assertTrue(reopened.hasConflict());
        ClientApi.ConflictInfo conflict = reopened.getConflict();
        // The conflict's own snapshot holds the first commit and the conflicting one holds the
        // second, along with its played time of 200.
        assertArrayEquals("first".getBytes(), conflict.getSnapshot().getSnapshotContents().readFully());
        assertArrayEquals("second".getBytes(), conflict.getConflictingSnapshot().getSnapshotContents().readFully());
        assertEquals(200, conflict.getConflictingSnapshot().getMetadata().getPlayedTime());

        // Resolving with the conflicting snapshot keeps its contents and played time for later
        // opens.
        Snapshot resolved = await(client.resolveConflict(conflict.getConflictId(), conflict.getConflictingSnapshot())).getData();
        assertArrayEquals("second".getBytes(), resolved.getSnapshotContents().readFully());
        Snapshot settled = await(client.open("slot", true, 3)).getData();
        assertArrayEquals("second".getBytes(), settled.getSnapshotContents().readFully());
        assertEquals(200, settled.getMetadata().getPlayedTime());
    }

    @Test
    public void aConflictAnotherOpenSettledFirstIsReportedAsAFailure() {
        commit(await(client.open("slot", true, 3)).getData(), "first", 100);
        Snapshot outOfDate = await(client.open("slot", true, 3)).getData();
        commit(await(client.open("slot", true, 3)).getData(), "second", 200);
        // outOfDate was opened before "second" was committed, so committing "third" from it leaves
        // a conflict.
        commit(outOfDate, "third", 300);

        // Both opens see the same conflict; the first to resolve it settles it for both.
        Outcome settles = new Outcome();
        Outcome late = new Outcome();
        loader.openSnapshot("slot", true, 3, settles);
        loader.openSnapshot("slot", true, 3, late);
        idle();
        assertNull(settles.error);
        // The late open gets no snapshot, and its message starts with the service's
        // conflict-missing status code and a colon.
        assertNull(late.snapshot);
        assertTrue(late.error, late.error.startsWith(GamesServiceStandIn.STATUS_SNAPSHOT_CONFLICT_MISSING + ":"));
    }

    @Test
    public void openingAMissingNameWithoutCreateFailsWithTheServiceStatus() {
        Outcome outcome = new Outcome();
        // With create off, opening a missing name fails, and the message starts with the not-found
        // status code.
        loader.openSnapshot("missing", false, 3, outcome);
        idle();
        assertNull(outcome.snapshot);
        assertTrue(outcome.error, outcome.error.startsWith(GamesServiceStandIn.STATUS_SNAPSHOT_NOT_FOUND + ":"));
    }
}
