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

/**
 * Player and leaderboard API. Each method sends one call adapter under its own numeric key.
 */
public final class PlayerClient extends GamesClient implements TaskApi {

    public PlayerClient(Context context, Games.GamesOptions options) {
        super(context, options);
    }

    public final Task<Intent> getGameSettingsIntent(String game, int maxGames, int filter) {
        // The ints become pageIndex and pageSize on GameSettingsIntentCall, in that order.
        return doRead(TaskApiCall.builder().run(new GameSettingsIntentCall(game, maxGames, filter)).setMethodKey(6631).build());
    }

    @Override
    public final Task<Intent> getOverviewIntent() {
        return doRead(TaskApiCall.builder().run(GetCurrentPlayerCall.instance).setMethodKey(6630).build());
    }

    @Override
    public final Task<Result<RecordGroup>> loadAll(boolean condition) {
        return doRead(TaskApiCall.builder().run(new SetMusicCall(condition)).setMethodKey(6632).build());
    }

    @Override
    public final Task<SubmissionData> submitForResult(String gameName, long clientTimestamp) {
        return doWrite(TaskApiCall.builder().run(new LoadTimestampCall(gameName, clientTimestamp)).setMethodKey(6638).build());
    }

    @Override
    public final Task<Result<RecordEntry>> loadEntry(String state, int req, int optionCount) {
        return doRead(TaskApiCall.builder().run(new LoadPageCall(state, req, optionCount)).setMethodKey(6633).build());
    }

    @Override
    public final void submit(String key, long value) {
        // The returned task is dropped, so callers get no completion or error from this write.
        doWrite(TaskApiCall.builder().run(new SetTimestampCall(key, value)).setMethodKey(6637).build());
    }

    @Override
    public final Task<Result<TaskApi.ReleasableHolder>> loadEntries(String name, int key, int id, int type, boolean code) {
        // The arguments map in order onto leaderboardId, timeSpan, collection, pageSize and
        // forceReload.
        return doRead(TaskApiCall.builder().run(new LoadRoomsCall(name, key, id, type, code)).setMethodKey(6635).build());
    }

    @Override
    public final Task<Result<TaskApi.ReleasableHolder>> loadLeadingEntries(String id, int gameId, int period, int limit, boolean immutable) {
        return doRead(TaskApiCall.builder().run(new LoadScoresCall(id, gameId, period, limit, immutable)).setMethodKey(6634).build());
    }

    @Override
    public final Task<Result<TaskApi.ReleasableHolder>> loadMoreEntries(EntryBuffer claim, int name, int load) {
        return doRead(TaskApiCall.builder().run(new LoadProfileCall(claim, name, load)).setMethodKey(6636).build());
    }

    @Override
    public final Task<Intent> getIntent(String game, int maxGames) {
        // Uses -1 as the third argument to the three-argument form.
        return getGameSettingsIntent(game, maxGames, -1);
    }
}
