package app.games.internal;

import android.os.Bundle;
import android.os.IInterface;

import app.drive.parcel.FileDescriptorParcel;
import app.games.request.RequestResult;
import com.google.android.gms.common.data.DataHolder;

/**
 * Callback interface through which the games service delivers results; each method carries the
 * payload of one kind of reply, usually a DataHolder of loaded rows.
 */
public interface GamesCallbacks extends IInterface {
    public void onGamesLoaded(DataHolder dataHolder);

    public void onPlayerLoaded(DataHolder dataHolder);

    public void onAchievementsLoaded(DataHolder dataHolder);

    /**
     * Receives two holders in one reply, so both belong to the same request.
     */
    public void onPairLoaded(DataHolder dataHolder0, DataHolder dataHolder1);

    /**
     * Reports a setting change with its status code and the resulting on or off state.
     */
    public void onSettingChanged(int statusCode, boolean show);

    public void onEventsLoaded(DataHolder dataHolder);

    public void onLeaderboardsLoaded(DataHolder dataHolder);

    public void onSnapshotsLoaded(DataHolder dataHolder);

    public void onRequestResult(int statusCode, RequestResult result);

    public void onStatusMessage(int statusCode, String s);

    /**
     * Match data comes with a string and three file descriptor parcels in this fixed order.
     */
    public void onMatchDataLoaded(DataHolder dataHolder, String s,
            FileDescriptorParcel fileParcel0, FileDescriptorParcel fileParcel1,
            FileDescriptorParcel fileParcel2);

    public void onInvitationsLoaded(DataHolder dataHolder);

    public void onScoresLoaded(DataHolder dataHolder);

    public void onStatusCode(int statusCode);

    public void onRoomDataLoaded(DataHolder dataHolder, FileDescriptorParcel fileParcel);

    public void onRoomsLoaded(DataHolder dataHolder);

    /**
     * Carries no payload; the call itself is the signal.
     */
    public void onSignOut();

    public void onRoomStatus(int statusCode, String s);

    public void onBundleResult(int statusCode, Bundle bundle);

    public void onRecordsLoaded(DataHolder dataHolder);

    public void onFriendsLoaded(DataHolder dataHolder);
}
