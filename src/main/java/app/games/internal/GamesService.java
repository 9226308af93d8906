/*
 * The client for the games service, built on BaseClient. getStartServiceAction and
 * createServiceInterface supply what binding needs, and proxy() casts the bound service back to
 * GamesServiceProxy for every call. Each request method wraps its TaskCompletion in a callback
 * type matched to the result it expects, and that callback completes the task when the service
 * answers. popupLocation is built from the options' popup gravity and passed with every
 * achievement call; setGravity and setView change it.
 */
package app.games.internal;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.PlayerEntity;

import api.ClientCallbacks;
import app.games.ErrorReporter;
import app.games.Game;
import app.games.GameBuffer;
import app.games.Games;
import app.games.config.ParcelableConfig;
import app.games.snapshot.SnapshotContent;
import app.tasks.CompletionSource;
import client.BaseClient;
import client.ClientSettings;
import games.internal.BundleBinderHolder;
import records.EntryBuffer;
import records.SubmissionData;
import snapshot.Snapshot;
import snapshot.SnapshotContents;
import snapshot.SnapshotMetadataChange;
import tasks.TaskCompletion;

/**
 * The games client: bound to the games service, it sends each request through GamesServiceProxy
 * with the callback that completes its task. A null completion sends no callback, so the service
 * answers nobody.
 */
public final class GamesService extends BaseClient {
    /**
     * Returned by getStartServiceAction for BaseClient.
     */
    public static final String START_SERVICE_ACTION = "com.google.android.gms.games.service.START";

    /**
     * The popup location that each achievement call carries.
     */
    private final BundleBinderHolder popupLocation;

    /**
     * The popup location starts from options.connectingPopupGravity.
     */
    public GamesService(Context context, Looper looper, ClientSettings clientSettings, Games.GamesOptions options,
            ClientCallbacks.ConnectionCallbacks connectionCallbacks,
            ClientCallbacks.ConnectionFailedListener connectionFailedListener, ReadyFlag readyFlag) {
        super(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
        this.popupLocation = new BundleBinderHolder(options.connectingPopupGravity);
    }

    @Override
    protected String getStartServiceAction() {
        return START_SERVICE_ACTION;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        // proxy() casts getService() to GamesServiceProxy, which holds only because the interface
        // is created here.
        return new GamesServiceProxy(binder);
    }

    private GamesServiceProxy proxy() {
        return (GamesServiceProxy) getService();
    }

    /**
     * Fails the task with the reconnect status and drops the owner's connection, so that its next
     * call connects again.
     */
    static void handleReconnectRequired(GamesService owner, CompletionSource completion) {
        ErrorReporter.reportError(completion, 10003);
        owner.disconnect();
    }

    public Intent getSelectSnapshotIntent(String title, boolean allowAdd, boolean allowDelete, int maxSnapshots) {
        return proxy().getSelectSnapshotIntent(title, allowAdd, allowDelete, maxSnapshots);
    }

    public void loadSnapshots(TaskCompletion completion, boolean forceReload) {
        proxy().loadSnapshots(new BufferCallback(completion), forceReload);
    }

    public void openSnapshot(TaskCompletion completion, String name, boolean createIfNotFound, int conflictPolicy) {
        proxy().openSnapshot(new MatchCallback(completion), name, createIfNotFound, conflictPolicy);
    }

    public void commitSnapshot(TaskCompletion completion, Snapshot snapshot, SnapshotMetadataChange change) {
        // The change must be a ParcelableConfig and the contents a SnapshotContent, or the casts
        // throw ClassCastException. The service receives the snapshot id, the change and the file
        // descriptor parcel.
        proxy().commitSnapshot(new SingleItemCallback(completion), snapshot.getMetadata().getSnapshotId(),
                (ParcelableConfig) change, ((SnapshotContent) snapshot.getSnapshotContents()).getFileDescriptorParcel());
    }

    public void discardSnapshot(Snapshot snapshot) {
        // Sends only the contents' descriptor parcel, with no callback and no completion.
        proxy().discardSnapshot(((SnapshotContent) snapshot.getSnapshotContents()).getFileDescriptorParcel());
    }

    public void resolveSnapshotConflict(TaskCompletion completion, String conflictId, String name, SnapshotMetadataChange change,
            SnapshotContents contents) {
        // Needs the same two concrete types as commitSnapshot, and completes through a
        // MatchCallback as openSnapshot does.
        proxy().resolveSnapshotConflict(new MatchCallback(completion), conflictId, name, (ParcelableConfig) change,
                ((SnapshotContent) contents).getFileDescriptorParcel());
    }

    /**
     * Blocking: the current player, copied out of the service's reply.
     */
    public Game getCurrentPlayerData() {
        GameBuffer buffer = new GameBuffer(proxy().getCurrentPlayerData());
        try {
            // An empty reply gives null. Otherwise the first row is copied into a PlayerEntity
            // before the buffer is released, so the result does not read the buffer.
            return buffer.getCount() > 0 ? new PlayerEntity(buffer.get(0)) : null;
        } finally {
            // Releases the buffer even if copying the row throws.
            buffer.release();
        }
    }

    public void loadPlayer(TaskCompletion completion, String playerId, boolean forceReload) {
        proxy().loadPlayer(new PlayerCallback(completion), playerId, forceReload);
    }

    public void loadAchievements(TaskCompletion completion, boolean forceReload) {
        proxy().loadAchievements(new ListHolderCallback(completion), forceReload);
    }

    public void unlockAchievement(TaskCompletion completion, String achievementId) {
        // The popup binder and extras are read at call time, so setGravity or setView affect only
        // later calls.
        proxy().unlockAchievement(completion == null ? null : new NullResultCallback(completion), achievementId,
                popupLocation.binder, popupLocation.getExtras());
    }

    public void revealAchievement(TaskCompletion completion, String achievementId) {
        proxy().revealAchievement(completion == null ? null : new NullResultCallback(completion), achievementId,
                popupLocation.binder, popupLocation.getExtras());
    }

    public void incrementAchievement(TaskCompletion completion, String achievementId, int steps) {
        // Unlike unlock and reveal, which use NullResultCallback, the increment completes through
        // a BooleanResultCallback.
        proxy().incrementAchievement(completion == null ? null : new BooleanResultCallback(completion), achievementId, steps,
                popupLocation.binder, popupLocation.getExtras());
    }

    public void setGravity(int gravity) {
        // Only updates the holder; the new gravity is sent with the next achievement call, not
        // now.
        popupLocation.setGravity(gravity);
    }

    public void setView(View view) {
        // The window token of a view that is not attached to a window is null. The location is
        // sent to the service immediately, unlike with setGravity.
        popupLocation.binder = view.getWindowToken();
        proxy().setPopupLocation(popupLocation.binder, popupLocation.getExtras());
    }

    public void loadLeaderboards(TaskCompletion completion, boolean forceReload) {
        proxy().loadLeaderboards(new TypedListCallback(completion), forceReload);
    }

    public void submitScore(String leaderboardId, long score, String scoreTag) {
        // Passes a null callback, so this call has no result and no task.
        proxy().submitScore(null, leaderboardId, score, scoreTag);
    }

    public void submitScoreForResult(TaskCompletion completion, String leaderboardId, long score, String scoreTag) {
        // A nonzero status code in the summary fails the task with that code; code 0 completes it
        // with a SubmissionData built from the summary.
        proxy().submitScore(new ResultCallbackBase() {
            @Override
            public void onSummaryLoaded(DataHolder summary) {
                try {
                    if (summary.getStatusCode() != 0) {
                        ErrorReporter.reportError(completion, summary.getStatusCode());
                    } else {
                        completion.setResult(new SubmissionData(summary));
                    }
                } finally {
                    // The summary is closed on both branches, and also when building the result or
                    // reporting the error throws.
                    summary.close();
                }
            }
        }, leaderboardId, score, scoreTag);
    }

    public void loadPlayerScore(TaskCompletion completion, String leaderboardId, int timeSpan, int collection) {
        // ItemListCallback, like PairCallback below, receives this client as well as the
        // completion.
        proxy().loadPlayerScore(new ItemListCallback(this, completion), null, leaderboardId, timeSpan, collection);
    }

    public void loadLeaderboardScores(TaskCompletion completion, String leaderboardId, int timeSpan, int collection,
            int maxResults, boolean forceReload) {
        proxy().loadLeaderboardScores(new PairCallback(this, completion), leaderboardId, timeSpan, collection, maxResults,
                forceReload);
    }

    public void loadLeaderboardPage(TaskCompletion completion, String leaderboardId, int timeSpan, int collection,
            int maxResults, boolean forceReload) {
        proxy().loadLeaderboardPage(new PairCallback(this, completion), leaderboardId, timeSpan, collection, maxResults,
                forceReload);
    }

    public void loadMoreScores(TaskCompletion completion, EntryBuffer buffer, int maxResults, int pageDirection) {
        // Continues from the page bundle that the given buffer carries, moving maxResults entries
        // in pageDirection.
        proxy().loadMoreScores(new PairCallback(this, completion), buffer.getPageBundle(), maxResults, pageDirection);
    }
}
