package games.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.internal.d_2;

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
        return doRead(d_2.a().b(new GameSettingsIntentCall(game, maxGames, filter)).e(6631).a());
    }

    @Override
    public final Task<Intent> getOverviewIntent() {
        return doRead(d_2.a().b(GetCurrentPlayerCall.instance).e(6630).a());
    }

    @Override
    public final Task<Result<RecordGroup>> loadAll(boolean condition) {
        return doRead(d_2.a().b(new SetMusicCall(condition)).e(6632).a());
    }

    @Override
    public final Task<SubmissionData> submitForResult(String gameName, long clientTimestamp) {
        return doWrite(d_2.a().b(new LoadTimestampCall(gameName, clientTimestamp)).e(6638).a());
    }

    @Override
    public final Task<Result<RecordEntry>> loadEntry(String state, int req, int optionCount) {
        return doRead(d_2.a().b(new LoadPageCall(state, req, optionCount)).e(6633).a());
    }

    @Override
    public final void submit(String key, long value) {
        // The returned task is dropped, so callers get no completion or error from this write.
        doWrite(d_2.a().b(new SetTimestampCall(key, value)).e(6637).a());
    }

    @Override
    public final Task<Result<TaskApi.ReleasableHolder>> loadEntries(String name, int key, int id, int type, boolean code) {
        // The arguments map in order onto leaderboardId, timeSpan, collection, pageSize and
        // forceReload.
        return doRead(d_2.a().b(new LoadRoomsCall(name, key, id, type, code)).e(6635).a());
    }

    @Override
    public final Task<Result<TaskApi.ReleasableHolder>> loadLeadingEntries(String id, int gameId, int period, int limit, boolean immutable) {
        return doRead(d_2.a().b(new LoadScoresCall(id, gameId, period, limit, immutable)).e(6634).a());
    }

    @Override
    public final Task<Result<TaskApi.ReleasableHolder>> loadMoreEntries(EntryBuffer claim, int name, int load) {
        return doRead(d_2.a().b(new LoadProfileCall(claim, name, load)).e(6636).a());
    }

    @Override
    public final Task<Intent> getIntent(String game, int maxGames) {
        // Uses -1 as the third argument to the three-argument form.
        return getGameSettingsIntent(game, maxGames, -1);
    }
}
