/*
 * Declares the callback methods through which the games service delivers results as DataHolder
 * rows, status codes, strings, bundles, content data or file descriptor parcels. GamesServiceProxy
 * writes an implementation of this interface into every request whose method takes a
 * GamesCallbacks, and those proxy methods return nothing, so their results can only come back
 * through these calls.
 */
package app.games.internal;

import android.os.Bundle;
import android.os.IInterface;

import app.drive.parcel.FileDescriptorParcel;
import app.games.content.ContentData;
import com.google.android.gms.common.data.DataHolder;

public interface GamesCallbacks extends IInterface {
    public void onGameLoaded(DataHolder dataHolder);

    public void onPlayerLoaded(DataHolder dataHolder);

    public void onAchievementsLoaded(DataHolder dataHolder);

    /**
     * Delivers two separate holders in a single call.
     */
    public void onMatchWithInfo(DataHolder dataHolder0, DataHolder dataHolder1);

    public void onStatusChanged(int statusCode, boolean show);

    public void onEntriesLoaded(DataHolder dataHolder);

    public void onListLoaded(DataHolder dataHolder);

    public void onSnapshotLoaded(DataHolder dataHolder);

    public void onContentReceived(int statusCode, ContentData result);

    public void onResult(int statusCode, String s);

    /**
     * One delivery carrying a holder, a string and three file descriptor parcels together.
     */
    public void onMultiLoaded(DataHolder dataHolder, String s,
            FileDescriptorParcel fileParcel0, FileDescriptorParcel fileParcel1,
            FileDescriptorParcel fileParcel2);

    public void onInvitationLoaded(DataHolder dataHolder);

    public void onSummaryLoaded(DataHolder dataHolder);

    public void onStatus(int statusCode);

    public void onDataAndSource(DataHolder dataHolder, FileDescriptorParcel fileParcel);

    public void onMatchLoaded(DataHolder dataHolder);

    /**
     * Carries no data; the call itself is the whole signal.
     */
    public void onComplete();

    public void onTokenResult(int statusCode, String s);

    public void onBundleResult(int statusCode, Bundle bundle);

    public void onSingleLoaded(DataHolder dataHolder);

    public void onBufferLoaded(DataHolder dataHolder);
}
