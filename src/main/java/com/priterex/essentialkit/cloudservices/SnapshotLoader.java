/*
 * Starts each Play Games snapshot operation on a client built for the current signed-in account.
 * It attaches the matching callback class, which turns the task outcome into listener calls.
 * Commit writes any given bytes into the snapshot before committing and closing it; discard closes
 * without saving. Load lists metadata minus the ignored ids, and open fetches a snapshot by name
 * and resolves conflicts.
 */
package com.priterex.essentialkit.cloudservices;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import app.games.Result;
import app.games.Games;
import app.games.ClientApi;
import snapshot.Snapshot;
import snapshot.SnapshotMetadata;
import snapshot.SnapshotMetadataBuffer;
import snapshot.SnapshotMetadataChange;
import tasks.Task;

/**
 * Wraps the Play Games ClientApi. Every result arrives asynchronously through the given
 * listener.
 */
public class SnapshotLoader {
    private Context context;

    public SnapshotLoader(Context context) {
        this.context = context;
    }

    public void commitSnapshot(Snapshot snapshot, SnapshotMetadataChange metadataChange,
                               byte[] updatedData, ICloudServices.ICloseSnapshotListener listener) {
        ClientApi snapshotsClient = getSnapshotClient();
        // Null bytes commit only the metadata change, without writing to the contents.
        if (updatedData != null)
            snapshot.getSnapshotContents().writeBytes(updatedData);
        Task<SnapshotMetadata> task = snapshotsClient.commitAndClose(snapshot, metadataChange);
        task.addOnCompleteListener(new CommitSnapshotCallback(listener, snapshotsClient, snapshot));
    }

    public void discardSnapshot(Snapshot snapshot, ICloudServices.ICloseSnapshotListener listener) {
        getSnapshotClient().discardAndClose(snapshot).addOnCompleteListener(new CloseSnapshotCallback(listener));
    }

    public void loadSnapshots(String[] ignoredSnapshotIds, ICloudServices.ILoadSnapshotsListener listener) {
        ClientApi snapshotsClient = getSnapshotClient();
        Task<Result<SnapshotMetadataBuffer>> task = snapshotsClient.load(true);
        task.addOnCompleteListener(new LoadSnapshotsCallback(ignoredSnapshotIds, listener));
    }

    public void openSnapshot(String name, boolean createIfNotFound, int conflictPolicy, ICloudServices.IOpenSnapshotListener listener) {
        // Only open catches exceptions thrown while starting the task and routes them to
        // onFailure; the other methods let them propagate to the caller.
        try {
            ClientApi snapshotsClient = getSnapshotClient();
            Task<ClientApi.ConflictableResult<Snapshot>> task = snapshotsClient.open(name, createIfNotFound, conflictPolicy);
            task.addOnCompleteListener(new OpenSnapshotCallback(snapshotsClient, listener));
        } catch (Exception e) {
            listener.onFailure(e.getMessage());
        }
    }

    private ClientApi getSnapshotClient() {
        // Resolved on every call, so each operation uses whichever account was last signed in at
        // that moment.
        return Games.getSnapshotsClient(context, GoogleSignIn.getLastSignedInAccount(context));
    }
}
