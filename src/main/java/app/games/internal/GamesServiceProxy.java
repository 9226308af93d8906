/*
 * Client-side proxy that turns each games-service operation into a binder transaction on the held
 * IBinder. Each method starts from createRequestParcel, writes its arguments in a fixed order
 * under a numeric transaction code, and then calls either transactOneWay or transactForReply.
 * Methods that take a GamesCallbacks return void and hand the callbacks to the service with the
 * request. The few methods that return a value read a single parcelable from the reply parcel and
 * recycle it before returning.
 */
package app.games.internal;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.drive.parcel.FileDescriptorParcel;
import app.games.config.ParcelableConfig;
import com.google.android.gms.common.data.DataHolder;
import games.internal.GamesClientBase;
import games.internal.ParcelHelper;

public final class GamesServiceProxy extends GamesClientBase {

    GamesServiceProxy(IBinder holder) {
        super(holder, "com.google.android.gms.games.internal.IGamesService");
    }

    /**
     * The write order (title, two flags, limit) is the wire layout for code 12001; reordering or
     * dropping a field shifts every value the service reads after it.
     */
    public Intent getSelectSnapshotIntent(String title, boolean allowAdd, boolean allowDelete,
            int maxSnapshots) {
        Parcel in = createRequestParcel();
        in.writeString(title);
        ParcelHelper.writeBoolean(in, allowAdd);
        ParcelHelper.writeBoolean(in, allowDelete);
        in.writeInt(maxSnapshots);

        // The reply is recycled only after the Intent has been read out of it, since reading from
        // a recycled parcel is not allowed.
        Parcel out = transactForReply(12001, in);
        Intent intent = (Intent) ParcelHelper.readParcelable(out, Intent.CREATOR);
        out.recycle();
        return intent;
    }

    /**
     * The reply parcel is named in here, but it is read and recycled the same way as the other
     * reply-returning methods.
     */
    public DataHolder getCurrentPlayerData() {
        Parcel in = transactForReply(5013, createRequestParcel());
        DataHolder holder = (DataHolder) ParcelHelper.readParcelable(in, DataHolder.CREATOR);
        in.recycle();
        return holder;
    }

    public void disconnectClient() {
        // Sends a request with no arguments and reads no reply.
        transactOneWay(5006, createRequestParcel());
    }

    public void reportClientTime(long clientTime) {
        Parcel in = createRequestParcel();
        in.writeLong(clientTime);
        transactOneWay(5001, in);
    }

    /**
     * Sends the callbacks, the snapshot id, the config and the file parcel in that order; the
     * service decodes them positionally.
     */
    public void commitSnapshot(GamesCallbacks callbacks, String snapshotId,
            ParcelableConfig config, FileDescriptorParcel fileParcel) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(snapshotId);
        ParcelHelper.writeParcelable(in, config);
        ParcelHelper.writeParcelable(in, fileParcel);
        transactOneWay(12007, in);
    }

    public void discardSnapshot(FileDescriptorParcel fileParcel) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeParcelable(in, fileParcel);
        transactOneWay(12019, in);
    }

    /**
     * name0 is never sent: a null string fills its slot, so leaderboardId, timeSpan and collection
     * still sit where code 8001 reads them.
     */
    public void loadPlayerScore(GamesCallbacks callbacks, String name0, String leaderboardId, int timeSpan,
            int collection) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(null); //name0
        in.writeString(leaderboardId);
        in.writeInt(timeSpan);
        in.writeInt(collection);
        transactOneWay(8001, in);
    }

    /**
     * Shares its layout with loadLeaderboards and loadSnapshots (callbacks followed by one flag);
     * only the code tells the three requests apart.
     */
    public void loadAchievements(GamesCallbacks callbacks, boolean forceReload) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        ParcelHelper.writeBoolean(in, forceReload);
        transactOneWay(6001, in);
    }

    public void loadLeaderboards(GamesCallbacks callbacks, boolean forceReload) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        ParcelHelper.writeBoolean(in, forceReload);
        transactOneWay(6503, in);
    }

    /**
     * The bundle goes before the two ints; all four values must stay in this order for code 5021.
     */
    public void loadMoreScores(GamesCallbacks callbacks, Bundle bundle, int maxResults, int pageDirection) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        ParcelHelper.writeParcelable(in, bundle);
        in.writeInt(maxResults);
        in.writeInt(pageDirection);
        transactOneWay(5021, in);
    }

    /**
     * The same six fields in the same order as loadLeaderboardPage; the only difference is code
     * 5020 instead of 5019.
     */
    public void loadLeaderboardScores(GamesCallbacks callbacks, String leaderboardId, int timeSpan, int collection,
            int maxResults, boolean forceReload) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(leaderboardId);
        in.writeInt(timeSpan);
        in.writeInt(collection);
        in.writeInt(maxResults);
        ParcelHelper.writeBoolean(in, forceReload);
        transactOneWay(5020, in);
    }

    public void loadPlayer(GamesCallbacks callbacks, String playerId, boolean forceReload) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(playerId);
        ParcelHelper.writeBoolean(in, forceReload);
        transactOneWay(13006, in);
    }

    public void loadSnapshots(GamesCallbacks callbacks, boolean forceReload) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        ParcelHelper.writeBoolean(in, forceReload);
        transactOneWay(12002, in);
    }

    public void loadLeaderboardPage(GamesCallbacks callbacks, String leaderboardId, int timeSpan, int collection,
            int maxResults, boolean forceReload) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(leaderboardId);
        in.writeInt(timeSpan);
        in.writeInt(collection);
        in.writeInt(maxResults);
        ParcelHelper.writeBoolean(in, forceReload);
        transactOneWay(5019, in);
    }

    public void openSnapshot(GamesCallbacks callbacks, String name, boolean createIfNotFound, int conflictPolicy) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(name);
        ParcelHelper.writeBoolean(in, createIfNotFound);
        in.writeInt(conflictPolicy);
        transactOneWay(15001, in);
    }

    /**
     * Unlike the other methods, this passes a ClientSource rather than callbacks, giving the
     * service a binder it can query for the held data through transaction 1001 in GamesClientStub.
     */
    public void reportSessionStart(ClientSource client, long someLong) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, client);
        in.writeLong(someLong);
        transactOneWay(15501, in);
    }

    /**
     * The conflict id is written before the name, so swapping the two arguments would go unnoticed
     * at compile time but reach the service in the wrong fields.
     */
    public void resolveSnapshotConflict(GamesCallbacks callbacks, String conflictId, String name,
            ParcelableConfig config, FileDescriptorParcel fileParcel) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(conflictId);
        in.writeString(name);
        ParcelHelper.writeParcelable(in, config);
        ParcelHelper.writeParcelable(in, fileParcel);
        transactOneWay(12033, in);
    }

    /**
     * The client token goes in as a raw binder through writeStrongBinder, not as a parcelable, and
     * sits between the id and the bundle.
     */
    public void unlockAchievement(GamesCallbacks callbacks, String achievementId, IBinder clientToken,
            Bundle bundle) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(achievementId);
        in.writeStrongBinder(clientToken);
        ParcelHelper.writeParcelable(in, bundle);
        transactOneWay(5023, in);
    }

    /**
     * Same layout as unlockAchievement but with the steps between the id and the token, under a
     * different code.
     */
    public void incrementAchievement(GamesCallbacks callbacks, String achievementId, int steps, IBinder clientToken,
            Bundle bundle) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(achievementId);
        in.writeInt(steps);
        in.writeStrongBinder(clientToken);
        ParcelHelper.writeParcelable(in, bundle);
        transactOneWay(7003, in);
    }

    /**
     * Sends no callbacks, only the window token and the bundle, and waits for no result.
     */
    public void setPopupLocation(IBinder windowToken, Bundle bundle) {
        Parcel in = createRequestParcel();
        in.writeStrongBinder(windowToken);
        ParcelHelper.writeParcelable(in, bundle);
        transactOneWay(5005, in);
    }

    public void loadSelfPlayer(GamesCallbacks callbacks) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        transactOneWay(5002, in);
    }

    /**
     * The score is written as a long between the two strings, so the leaderboard id and tag can't
     * be told apart by type and must stay in this order.
     */
    public void submitScore(GamesCallbacks callbacks, String leaderboardId, long score, String scoreTag) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(leaderboardId);
        in.writeLong(score);
        in.writeString(scoreTag);
        transactOneWay(7002, in);
    }

    /**
     * The same layout as unlockAchievement under code 5024.
     */
    public void revealAchievement(GamesCallbacks callbacks, String achievementId, IBinder clientToken,
            Bundle bundle) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(achievementId);
        in.writeStrongBinder(clientToken);
        ParcelHelper.writeParcelable(in, bundle);
        transactOneWay(5024, in);
    }

    /**
     * The only reply read as a PendingIntent rather than an Intent; the reply's creator must match
     * what the service wrote.
     */
    public PendingIntent getPopupPendingIntent() {
        Parcel out = transactForReply(25015, createRequestParcel());
        PendingIntent intent = (PendingIntent) ParcelHelper.readParcelable(out, PendingIntent.CREATOR);
        out.recycle();
        return intent;
    }

    public Intent getAchievementsIntent() {
        Parcel out = transactForReply(9005, createRequestParcel());
        Intent intent = (Intent) ParcelHelper.readParcelable(out, Intent.CREATOR);
        out.recycle();
        return intent;
    }

    public Intent getAllLeaderboardsIntent() {
        Parcel out = transactForReply(9003, createRequestParcel());
        Intent intent = (Intent) ParcelHelper.readParcelable(out, Intent.CREATOR);
        out.recycle();
        return intent;
    }

    /**
     * The three request fields fill the parcel before transactForReply sends it, so the Intent for
     * code 18001 is built from exactly these values.
     */
    public Intent getLeaderboardIntent(String leaderboardId, int timeSpan, int collection) {
        Parcel in = createRequestParcel();
        in.writeString(leaderboardId);
        in.writeInt(timeSpan);
        in.writeInt(collection);
        Parcel out = transactForReply(18001, in);
        Intent intent = (Intent) ParcelHelper.readParcelable(out, Intent.CREATOR);
        out.recycle();
        return intent;
    }

}
