/*
 * Snapshot operations for callers: listing, the selection intent, opening, committing, discarding
 * and conflict resolution. Listing and the intent are reads through doRead, and the rest are
 * writes through doWrite. Each method builds a TaskApiCall around an adapter that forwards to
 * GamesService. Every method returns its task, so results such as metadata or conflict outcomes
 * arrive through it.
 */
package games.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.internal.TaskApiCall;

import app.games.ClientApi;
import app.games.Games;
import app.games.Result;
import snapshot.Snapshot;
import snapshot.SnapshotContents;
import snapshot.SnapshotMetadata;
import snapshot.SnapshotMetadataBuffer;
import snapshot.SnapshotMetadataChange;
import tasks.Task;

public final class SnapshotsClient extends GamesClient implements ClientApi {
    public SnapshotsClient(Context context, Games.GamesOptions options) {
        super(context, options);
    }

    @Override
    public final Task<Result<SnapshotMetadataBuffer>> load(boolean forceReload) {
        return doRead(TaskApiCall.builder().run(new SetFlagCall(forceReload)).setMethodKey(6670).build());
    }

    @Override
    public final Task<Void> discardAndClose(Snapshot snapshot) {
        // DeleteCall itself completes this task with null once discardSnapshot returns.
        return doWrite(TaskApiCall.builder().run(new DeleteCall(snapshot)).setMethodKey(6673).build());
    }

    @Override
    public final Task<Intent> getSelectSnapshotIntent(String title, boolean allowAdd, boolean allowDelete, int maxSnapshots) {
        return doRead(TaskApiCall.builder().run(new GameIntentCall(title, allowAdd, allowDelete, maxSnapshots)).setMethodKey(6669).build());
    }

    @Override
    public final Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange metadataChange) {
        return doWrite(TaskApiCall.builder().run(new LoadSnapshotCall(snapshot, metadataChange)).setMethodKey(6672).build());
    }

    @Override
    public final Task<ClientApi.ConflictableResult<Snapshot>> resolveConflict(String conflictId, Snapshot data) {
        // The metadata change is rebuilt from the snapshot's own metadata, and its unique name is
        // passed as the name argument.
        SnapshotMetadata meta = data.getMetadata();
        // The builder is seeded from the snapshot's metadata, and nothing else is changed before
        // build.
        SnapshotMetadataChange.SnapshotMetadataChangeBuilder builder = new SnapshotMetadataChange.SnapshotMetadataChangeBuilder();
        builder.fromMetadata(meta);
        SnapshotMetadataChange change = builder.build();
        String snapshotName = meta.getUniqueName();
        // The contents travel separately from the metadata change. For example, resolving conflict
        // c with snapshot s sends c, s's unique name, the rebuilt change and s's contents.
        SnapshotContents extras = data.getSnapshotContents();
        return doWrite(TaskApiCall.builder().run(new SnapshotMetadataCall(conflictId, snapshotName, change, extras)).setMethodKey(6675).build());
    }

    @Override
    public final Task<ConflictableResult<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        // open is routed as a write, like commit and discard, even though it returns a snapshot
        // result.
        return doWrite(TaskApiCall.builder().run(new LoadPlayersCall(name, createIfNotFound, conflictPolicy)).setMethodKey(6671).build());
    }


}
