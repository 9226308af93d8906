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

/**
 * Client proxy for the games service; each method writes its arguments in the exact order the
 * service reads them and sends them under a fixed transaction code.
 */
public final class GamesServiceProxy extends GamesClientBase {

    GamesServiceProxy(IBinder holder) {
        // The interface descriptor must match the service's, or it rejects the calls.
        super(holder, "com.google.android.gms.games.internal.IGamesService");
    }

    /**
     * Blocking call: waits for the service reply and reads an Intent from it.
     */
    public Intent getSettingsIntent(String account, boolean showConnect, boolean forceRecon,
            int bannerHint) {
        Parcel in = createRequestParcel();
        in.writeString(account);
        ParcelHelper.writeBoolean(in, showConnect);
        ParcelHelper.writeBoolean(in, forceRecon);
        in.writeInt(bannerHint);

        // The reply parcel is read and then recycled; the returned Intent does not depend on the
        // parcel afterwards.
        Parcel out = transactForReply(12001, in);
        Intent intent = (Intent) ParcelHelper.readParcelable(out, Intent.CREATOR);
        out.recycle();
        return intent;
    }

    public DataHolder getCurrentPlayerData() {
        // The reply parcel is named in here but is the service's reply, recycled once the holder
        // is read.
        Parcel in = transactForReply(5013, createRequestParcel());
        DataHolder holder = (DataHolder) ParcelHelper.readParcelable(in, DataHolder.CREATOR);
        in.recycle();
        return holder;
    }

    public void disconnectClient() {
        // One-way call with no arguments beyond the request header; nothing is returned.
        transactOneWay(5006, createRequestParcel());
    }

    public void reportClientTime(long clientTime) {
        Parcel in = createRequestParcel();
        in.writeLong(clientTime);
        transactOneWay(5001, in);
    }

    public void loadGameDetails(GamesCallbacks callbacks, String account,
            ParcelableConfig config, FileDescriptorParcel fileParcel) {
        Parcel in = createRequestParcel();
        // Callbacks are written first so the service can deliver the result asynchronously through
        // them.
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(account);
        ParcelHelper.writeParcelable(in, config);
        ParcelHelper.writeParcelable(in, fileParcel);
        transactOneWay(12007, in);
    }

    public void registerCallback(FileDescriptorParcel fileParcel) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeParcelable(in, fileParcel);
        transactOneWay(12019, in);
    }

    public void loadPlayerList(GamesCallbacks callbacks, String name0, String name1, int personFlag,
            int cardFlag) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        // Null is written in this slot whatever name0 holds.
        in.writeString(null); //name0
        in.writeString(name1);
        in.writeInt(personFlag);
        in.writeInt(cardFlag);
        transactOneWay(8001, in);
    }

    public void setPopupsEnabled(GamesCallbacks callbacks, boolean show) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        ParcelHelper.writeBoolean(in, show);
        transactOneWay(6001, in);
    }

    public void setNotificationsEnabled(GamesCallbacks callbacks, boolean show) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        ParcelHelper.writeBoolean(in, show);
        transactOneWay(6503, in);
    }

    /**
     * The bundle goes before the two ints; swapping them would misalign what the service reads.
     */
    public void requestSnapshotUpload(GamesCallbacks callbacks, Bundle bundle, int x, int y) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        ParcelHelper.writeParcelable(in, bundle);
        in.writeInt(x);
        in.writeInt(y);
        transactOneWay(5021, in);
    }

    public void loadLeaderboardScores(GamesCallbacks callbacks, String id, int leaderboard, int page,
            int personFlag, boolean flag) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(id);
        in.writeInt(leaderboard);
        in.writeInt(page);
        in.writeInt(personFlag);
        ParcelHelper.writeBoolean(in, flag);
        transactOneWay(5020, in);
    }

    public void setAchievementsHidden(GamesCallbacks callbacks, String key, boolean flag) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(key);
        ParcelHelper.writeBoolean(in, flag);
        transactOneWay(13006, in);
    }

    public void setAutoSignIn(GamesCallbacks callbacks, boolean flag) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        ParcelHelper.writeBoolean(in, flag);
        transactOneWay(12002, in);
    }

    public void loadLeaderboardPage(GamesCallbacks callbacks, String key, int flag, int ext, int type,
            boolean more) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(key);
        in.writeInt(flag);
        in.writeInt(ext);
        in.writeInt(type);
        ParcelHelper.writeBoolean(in, more);
        transactOneWay(5019, in);
    }

    public void loadEventsList(GamesCallbacks callbacks, String mainFilter, boolean showComplete, int n) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(mainFilter);
        ParcelHelper.writeBoolean(in, showComplete);
        in.writeInt(n);
        transactOneWay(15001, in);
    }

    /**
     * Passes a ClientSource, not GamesCallbacks, so the service can query the client's held data
     * through transaction 1001.
     */
    public void reportSessionStart(ClientSource client, long someLong) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, client);
        in.writeLong(someLong);
        transactOneWay(15501, in);
    }

    public void joinRoomRequest(GamesCallbacks callbacks, String key, String name,
            ParcelableConfig config, FileDescriptorParcel fileParcel) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(key);
        in.writeString(name);
        ParcelHelper.writeParcelable(in, config);
        ParcelHelper.writeParcelable(in, fileParcel);
        transactOneWay(12033, in);
    }

    /**
     * The client token is sent as a strong binder, so the service holds a live reference to it.
     */
    public void connectSession(GamesCallbacks callbacks, String key, IBinder clientToken,
            Bundle bundle) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(key);
        in.writeStrongBinder(clientToken);
        ParcelHelper.writeParcelable(in, bundle);
        transactOneWay(5023, in);
    }

    /**
     * Same layout as connectSession but with an int between the name and the token, under a
     * different code.
     */
    public void connectWithRoom(GamesCallbacks callbacks, String me, int remote, IBinder clientToken,
            Bundle bundle) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(me);
        in.writeInt(remote);
        in.writeStrongBinder(clientToken);
        ParcelHelper.writeParcelable(in, bundle);
        transactOneWay(7003, in);
    }

    /**
     * Only call here without callbacks; the binder comes first and the bundle second.
     */
    public void attachToSession(IBinder id, Bundle bundle) {
        Parcel in = createRequestParcel();
        in.writeStrongBinder(id);
        ParcelHelper.writeParcelable(in, bundle);
        transactOneWay(5005, in);
    }

    public void loadSelfPlayer(GamesCallbacks callbacks) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        transactOneWay(5002, in);
    }

    public void submitScore(GamesCallbacks callbacks, String key, long score, String name) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(key);
        in.writeLong(score);
        in.writeString(name);
        transactOneWay(7002, in);
    }

    public void joinSession(GamesCallbacks callbacks, String key, IBinder clientToken,
            Bundle bundle) {
        Parcel in = createRequestParcel();
        ParcelHelper.writeInterface(in, callbacks);
        in.writeString(key);
        in.writeStrongBinder(clientToken);
        ParcelHelper.writeParcelable(in, bundle);
        transactOneWay(5024, in);
    }

    /**
     * Blocking call returning a PendingIntent rather than an Intent.
     */
    public PendingIntent getPopupPendingIntent() {
        Parcel out = transactForReply(25015, createRequestParcel());
        PendingIntent intent = (PendingIntent) ParcelHelper.readParcelable(out, PendingIntent.CREATOR);
        out.recycle();
        return intent;
    }

    public Intent getWaitingRoomIntent() {
        Parcel out = transactForReply(9005, createRequestParcel());
        Intent intent = (Intent) ParcelHelper.readParcelable(out, Intent.CREATOR);
        out.recycle();
        return intent;
    }

    public Intent getInvitationInbox() {
        Parcel out = transactForReply(9003, createRequestParcel());
        Intent intent = (Intent) ParcelHelper.readParcelable(out, Intent.CREATOR);
        out.recycle();
        return intent;
    }

    /**
     * Arguments are written before the blocking transaction; the reply holds only the Intent.
     */
    public Intent getAchievementIntent(String key, int flag, int num) {
        Parcel in = createRequestParcel();
        in.writeString(key);
        in.writeInt(flag);
        in.writeInt(num);
        Parcel out = transactForReply(18001, in);
        Intent intent = (Intent) ParcelHelper.readParcelable(out, Intent.CREATOR);
        out.recycle();
        return intent;
    }

}
