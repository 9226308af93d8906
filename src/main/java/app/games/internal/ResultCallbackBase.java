/*
 * Gives each reply method listed here an empty body, so a concrete callback overrides only the
 * replies it handles, whether a status code, a data holder, a pair of holders or file descriptors.
 * Any reply it does not override is ignored, and no holder it carries is closed here.
 */
package app.games.internal;

import android.os.Bundle;

import app.drive.parcel.FileDescriptorParcel;
import app.games.content.ContentData;

import com.google.android.gms.common.data.DataHolder;

public class ResultCallbackBase extends CallbackBase {

	@Override
	public void onAchievementsLoaded(DataHolder data) {
	}

	@Override
	public void onMatchLoaded(DataHolder data) {
	}

	@Override
	public void onInvitationLoaded(DataHolder data) {
	}

	@Override
	public void onMatchWithInfo(DataHolder data, DataHolder info) {
	}

	@Override
	public void onStatusChanged(int status, boolean changed) {
	}

	@Override
	public void onSingleLoaded(DataHolder data) {
	}

	@Override
	public void onEntriesLoaded(DataHolder data) {
	}

	@Override
	public void onSnapshotLoaded(DataHolder data) {
	}

	@Override
	public void onContentReceived(int status, ContentData content) {
	}

	/**
	 * The boolean and null result callbacks override this status-and-token reply.
	 */
	@Override
	public void onResult(int status, String id) {
	}

	/**
	 * These parameter names differ from those in MatchCallback's override, which treats the second
	 * argument as the conflict id and the last as the conflict data. Only the position of each
	 * argument matters.
	 */
	@Override
	public void onMultiLoaded(DataHolder data, String description, FileDescriptorParcel content, FileDescriptorParcel conflictContent, FileDescriptorParcel metadata) {
	}

	@Override
	public void onListLoaded(DataHolder holder) {
	}

	@Override
	public void onBufferLoaded(DataHolder holder) {
	}

	@Override
	public void onStatus(int statusCode) {
	}

	@Override
	public void onDataAndSource(DataHolder holder, FileDescriptorParcel content) {
	}

	@Override
	public void onPlayerLoaded(DataHolder holder) {
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onTokenResult(int statusCode, String token) {
	}

	@Override
	public void onBundleResult(int statusCode, Bundle info) {
	}

	@Override
	public void onSummaryLoaded(DataHolder summary) {
	}

	@Override
	public void onGameLoaded(DataHolder holder) {
	}
}
