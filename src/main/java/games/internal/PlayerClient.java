/*
 * Leaderboard operations for callers, each wrapped as a TaskApiCall with its own method key. Score
 * submission runs through doWrite and everything else through doRead. Each adapter forwards its
 * arguments to GamesService or to its proxy. submit discards its task, and its adapter never
 * completes one. submitForResult returns a task that the service completes. getIntent reuses
 * getGameSettingsIntent with -1 as the third argument.
 */
package games.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.internal.TaskApiCall;

import app.games.Games;
import app.games.Result;
import app.games.TaskApi;
import records.EntryBuffer;
import records.RecordEntry;
import records.RecordGroup;
import records.SubmissionData;
import tasks.Task;

public final class PlayerClient extends GamesClient implements TaskApi {

    public PlayerClient(Context context, Games.GamesOptions options) {
        super(context, options);
    }

    /**
     * This method is not part of TaskApi and is the shared path for getIntent. The three arguments
     * become GameSettingsIntentCall's gameId, pageIndex and pageSize and reach
     * getLeaderboardIntent in that order.
     */
    public final Task<Intent> getGameSettingsIntent(String leaderboardId, int timeSpan, int collection) {
        return doRead(TaskApiCall.builder().run(new GameSettingsIntentCall(leaderboardId, timeSpan, collection)).setMethodKey(6631).build());
    }

    @Override
    public final Task<Intent> getOverviewIntent() {
        return doRead(TaskApiCall.builder().run(GetCurrentPlayerCall.instance).setMethodKey(6630).build());
    }

    @Override
    public final Task<Result<RecordGroup>> loadAll(boolean forceReload) {
        return doRead(TaskApiCall.builder().run(new SetMusicCall(forceReload)).setMethodKey(6632).build());
    }

    @Override
    public final Task<SubmissionData> submitForResult(String leaderboardId, long score) {
        return doWrite(TaskApiCall.builder().run(new LoadTimestampCall(leaderboardId, score)).setMethodKey(6638).build());
    }

    @Override
    public final Task<Result<RecordEntry>> loadEntry(String leaderboardId, int timeSpan, int collection) {
        // LoadPageCall stores these as query, pageStart and pageSize but passes them to
        // loadPlayerScore unchanged.
        return doRead(TaskApiCall.builder().run(new LoadPageCall(leaderboardId, timeSpan, collection)).setMethodKey(6633).build());
    }

    @Override
    public final void submit(String leaderboardId, long score) {
        // The task from doWrite is discarded, and SetTimestampCall passes no completer, so the
        // caller learns nothing about success.
        doWrite(TaskApiCall.builder().run(new SetTimestampCall(leaderboardId, score)).setMethodKey(6637).build());
    }

    @Override
    public final Task<Result<TaskApi.ReleasableHolder>> loadEntries(String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
        return doRead(TaskApiCall.builder().run(new LoadRoomsCall(leaderboardId, timeSpan, collection, maxResults, forceReload)).setMethodKey(6635).build());
    }

    @Override
    public final Task<Result<TaskApi.ReleasableHolder>> loadLeadingEntries(String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
        // loadLeadingEntries and loadEntries take identical arguments. They differ only in the
        // adapter and therefore in the service method, loadLeaderboardScores versus
        // loadLeaderboardPage.
        return doRead(TaskApiCall.builder().run(new LoadScoresCall(leaderboardId, timeSpan, collection, maxResults, forceReload)).setMethodKey(6634).build());
    }

    @Override
    public final Task<Result<TaskApi.ReleasableHolder>> loadMoreEntries(EntryBuffer buffer, int maxResults, int pageDirection) {
        return doRead(TaskApiCall.builder().run(new LoadProfileCall(buffer, maxResults, pageDirection)).setMethodKey(6636).build());
    }

    @Override
    public final Task<Intent> getIntent(String leaderboardId, int timeSpan) {
        // The third argument is filled with -1. For example, getIntent(id, 2) ends in
        // getLeaderboardIntent(id, 2, -1).
        return getGameSettingsIntent(leaderboardId, timeSpan, -1);
    }
}
