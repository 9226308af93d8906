/*
 * Exercises CloudServices syncing its local key-value data with a per-player snapshot on the games
 * service, under Robolectric with the StandIns sign-in and games service. Each test makes
 * instances through newCloudServices, which records data-change and user-change callbacks in
 * changes and users, then runs syncronize through sync, which idles the main looper and returns
 * what the listener was told. The helpers snapshots, open, read and commit reach the same
 * snapshots directly, acting as another device that edits the server copy between syncs. After
 * each test, every instance's background sync loop is slowed so it cannot sync during later tests.
 */
package com.priterex.essentialkit.cloudservices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.StandIns.await;
import static testing.StandIns.idle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Base64;

import com.priterex.essentialkit.socialauth.GoogleAuth;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.games.ClientApi;
import app.games.Games;
import snapshot.Snapshot;
import snapshot.SnapshotMetadataChange;
import testing.StandIns;

/**
 * CloudServices syncs, through the sign-in and games service stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudServicesSyncTest {
    /**
     * Key under which CloudServices keeps, in its own data, a JSON object that maps the names of
     * the player's other snapshots to their Base64 contents, as the first test reads back.
     */
    private static final String BACKUP_KEY = "ESSENTIAL_KIT_CLOUD_SERVICES_OTHER_SNAPSHOTS_BACKUP";

    private Activity activity;
    private Application app;
    /**
     * Every instance made by newCloudServices, so parkBackgroundSyncs can reach each one.
     */
    private final List<CloudServices> created = new ArrayList<>();
    /**
     * One line per external data change, the reason followed by the keys, such as "InitialSync
     * [coins]".
     */
    private final List<String> changes = new ArrayList<>();
    /**
     * Player ids passed to the user-changed listener, in order.
     */
    private final List<String> users = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        app = activity.getApplication();
        StandIns.installGamesService(app);
    }

    @After
    public void parkBackgroundSyncs() {
        // The background loop never ends; a long interval keeps it from syncing in later tests.
        for (CloudServices cloudServices : created) {
            cloudServices.setSyncInterval(3600);
        }
    }

    private CloudServices newCloudServices() {
        CloudServices cloudServices = new CloudServices(activity);
        cloudServices.setExternalDataChangedListener((reason, keys) -> changes.add(reason + " " + Arrays.toString(keys)));
        cloudServices.setUserChangedListener(users::add);
        created.add(cloudServices);
        return cloudServices;
    }

    /**
     * What the listener of one syncronize call was told: "ok" or the error.
     */
    private static final class Outcome implements ICloudServices.ISyncronizeListener {
        /**
         * Stays null until a callback runs, so null means the sync has not yet reported.
         */
        String result;

        @Override
        public void onSuccess() {
            result = "ok";
        }

        @Override
        public void onFailure(String message) {
            result = message;
        }
    }

    /**
     * Starts one sync and runs queued main-looper work with idle before reading the result. The
     * result is null if neither callback has run by then, as while the sign-in screen is open.
     */
    private static String sync(CloudServices cloudServices) {
        Outcome outcome = new Outcome();
        cloudServices.syncronize(outcome);
        idle();
        return outcome.result;
    }

    private ClientApi snapshots() {
        return Games.getSnapshotsClient(app, StandIns.signIn(app));
    }

    /**
     * Name of the snapshot CloudServices syncs for the current player: a fixed prefix followed by
     * GoogleAuth's player id.
     */
    private String playerSnapshot() {
        return "cpnp-snapshot-" + GoogleAuth.getInstance(activity).getPlayerId();
    }

    private static JSONObject read(Snapshot snapshot) throws Exception {
        return new JSONObject(new String(snapshot.getSnapshotContents().readFully(), StandardCharsets.UTF_8));
    }

    /**
     * Opens with create set, so a missing snapshot is made, then waits on the task and unwraps its
     * snapshot.
     */
    private Snapshot open(String name) {
        return await(snapshots().open(name, true, 1)).getData();
    }

    /**
     * Writes the contents as UTF-8 and commits them with playedTime as the metadata's played time,
     * waiting until the commit completes.
     */
    private void commit(Snapshot snapshot, String contents, long playedTime) {
        snapshot.getSnapshotContents().writeBytes(contents.getBytes(StandardCharsets.UTF_8));
        await(snapshots().commitAndClose(snapshot, new SnapshotMetadataChange.SnapshotMetadataChangeBuilder()
                .setPlayedTimeMillis(playedTime).build()));
    }

    @Test
    public void firstSyncCommitsLocalDataAndAFreshCopyGetsItBack() throws Exception {
        StandIns.addDeviceAccount(app);
        CloudServices first = newCloudServices();
        first.setString("coins", "120");

        assertEquals("ok", sync(first));
        // The first sync signs in and reports the player once, and the only local key, "coins", is
        // reported as an InitialSync change.
        assertEquals(Arrays.asList(GoogleAuth.getInstance(activity).getPlayerId()), users);
        assertEquals(Arrays.asList("InitialSync [coins]"), changes);
        JSONObject server = read(open(playerSnapshot()));
        assertEquals("120", server.getString("coins"));
        // Besides the data, the uploaded JSON carries a version code of 2 and a tag that has to be
        // positive.
        assertEquals(2, server.getInt("cpnp-snapshot-version-code-key"));
        assertTrue(server.getLong("cpnp-snapshot-tag-key") > 0);

        // Another save of the player, then a fresh local copy that syncs for the first time.
        commit(open("other-save"), "hello", 10);
        // Clearing the local copy's preferences leaves the next instance with no local data, so
        // "coins" can only come from the server.
        activity.getSharedPreferences("CloudServicesLocalCopy", 0).edit().clear().commit();
        changes.clear();
        CloudServices fresh = newCloudServices();

        assertEquals("ok", sync(fresh));
        assertEquals("120", fresh.getString("coins"));
        assertEquals(Arrays.asList("InitialSync [coins]"), changes);
        // The fresh copy also keeps the player's other snapshot, "other-save", Base64-encoded
        // under BACKUP_KEY.
        JSONObject backup = new JSONObject(fresh.getString(BACKUP_KEY));
        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), Base64.decode(backup.getString("other-save"), Base64.DEFAULT));
    }

    @Test
    public void laterSyncReportsExactlyTheKeysAnotherDeviceChanged() throws Exception {
        StandIns.addDeviceAccount(app);
        CloudServices cloudServices = newCloudServices();
        cloudServices.setString("coins", "1");
        cloudServices.setString("name", "Ann");
        assertEquals("ok", sync(cloudServices));

        Snapshot other = open(playerSnapshot());
        // A tag one second past now makes the server copy newer than the local one, so the next
        // sync takes the server's values.
        JSONObject data = read(other).put("coins", "2").put("cpnp-snapshot-tag-key", System.currentTimeMillis() + 1000);
        commit(other, data.toString(), 60000);
        changes.clear();

        assertEquals("ok", sync(cloudServices));
        // Only "coins" differs from the local data, so the unchanged "name" is not listed.
        assertEquals(Arrays.asList("ServerSync [coins]"), changes);
        assertEquals("2", cloudServices.getString("coins"));
        // The played time stored is the server's plus this session's.
        assertTrue(open(playerSnapshot()).getMetadata().getPlayedTime() >= 60000);
    }

    @Test
    public void conflictIsSettledByTheLongerPlayedTime() throws Exception {
        StandIns.addDeviceAccount(app);
        CloudServices cloudServices = newCloudServices();
        assertEquals("ok", sync(cloudServices));

        Snapshot longer = open(playerSnapshot());
        // Two opens of the same snapshot, each committed, leave a conflict on the server for the
        // next sync to settle.
        Snapshot outOfDate = open(playerSnapshot());
        long tag = System.currentTimeMillis() + 1000;
        commit(longer, new JSONObject().put("coins", "long").put("cpnp-snapshot-tag-key", tag).toString(), 999999);
        // The shorter copy carries the later tag, so only played time can pick the winner: 999999
        // against 1000 keeps "long".
        commit(outOfDate, new JSONObject().put("coins", "short").put("cpnp-snapshot-tag-key", tag + 1).toString(), 1000);

        assertEquals("ok", sync(cloudServices));
        assertEquals("long", cloudServices.getString("coins"));
    }

    @Test
    public void corruptedServerDataLoadsAsEmptyAndLocalValuesStay() throws Exception {
        StandIns.addDeviceAccount(app);
        CloudServices cloudServices = newCloudServices();
        cloudServices.setString("coins", "5");
        assertEquals("ok", sync(cloudServices));

        // Neither JSON nor Base64 text.
        commit(open(playerSnapshot()), "corrupted", 10);
        // The unreadable server data counts as an empty set, so the sync still succeeds and
        // "coins" keeps 5.
        assertEquals("ok", sync(cloudServices));
        assertEquals("5", cloudServices.getString("coins"));
    }

    @Test
    public void aValueSetWhileTheCommitIsPendingIsUploadedByTheNextSync() throws Exception {
        StandIns.addDeviceAccount(app);
        CloudServices cloudServices = newCloudServices();
        cloudServices.setString("coins", "1");
        Outcome outcome = new Outcome();
        cloudServices.syncronize(outcome);
        // Runs the sync until the local copy holds the new tag: the contents are written and the
        // commit is posted.
        SharedPreferences localCopy = activity.getSharedPreferences("CloudServicesLocalCopy", 0);
        // Steps the main looper one task at a time, at most 1000 tasks, until the local copy's
        // "data" string holds the tag key. Calling idle here would run the whole sync instead of
        // stopping partway.
        for (int i = 0; i < 1000 && !localCopy.getString("data", "").contains("cpnp-snapshot-tag-key"); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // This value is set after the contents were written but before the commit finishes, so the
        // commit does not carry it and it has to reach the server through the next sync.
        cloudServices.setString("coins", "2");
        idle();
        // The first sync still reports success.
        assertEquals("ok", outcome.result);

        assertEquals("ok", sync(cloudServices));
        assertEquals("2", read(open(playerSnapshot())).getString("coins"));
    }

    @Test
    public void backgroundSyncsRunAtTheSyncInterval() throws Exception {
        StandIns.addDeviceAccount(app);
        CloudServices cloudServices = newCloudServices();
        // A short interval makes the background loop sync again within the test, and
        // parkBackgroundSyncs sets it back to 3600 afterwards.
        cloudServices.setSyncInterval(0.1f);
        cloudServices.setString("coins", "1");
        assertEquals("ok", sync(cloudServices));

        Snapshot other = open(playerSnapshot());
        // Another device commits coins=7 with a newer tag, which only a background sync can pick
        // up.
        commit(other, read(other).put("coins", "7").put("cpnp-snapshot-tag-key", System.currentTimeMillis() + 1000).toString(), 10);
        // Polls every 20 ms, at most 200 times (about four seconds), running queued main-looper
        // work after each wait.
        for (int i = 0; i < 200 && !"7".equals(cloudServices.getString("coins")); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("7", cloudServices.getString("coins"));
    }

    @Test
    public void failedSignInReachesEveryQueuedListener() {
        CloudServices cloudServices = newCloudServices();
        Outcome first = new Outcome();
        Outcome second = new Outcome();
        cloudServices.syncronize(first);
        // Both calls are queued while sign-in is still pending.
        cloudServices.syncronize(second);
        idle();
        // Nothing is reported while the sign-in screen is open.
        assertEquals(null, first.result);

        // No device account: the sign-in UI is shown, and the user backs out of it.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Cancelling the sign-in screen makes the login fail.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        idle();
        assertNotNull(first.result);
        assertTrue(first.result, first.result.startsWith("Unable to login to google play services : "));
        // The second queued listener gets the same message as the first.
        assertEquals(first.result, second.result);
    }

    @Test
    public void syncWithoutALoadedPlayerFails() {
        StandIns.signIn(app);
        assertEquals("Player not available!", sync(newCloudServices()));
    }
}
