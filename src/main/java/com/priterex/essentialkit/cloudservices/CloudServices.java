/*
 * Keeps a key-value store in a locally persisted SnapshotData and syncs it with one saved-game
 * snapshot per signed-in player. A sync call signs in, fetches the other snapshots' contents once
 * as a JSON backup, and opens the player's snapshot. It then merges the server data into the local
 * copy and commits the local copy back with the played time added up. Callers queue on a shared
 * listener list, so overlapping sync calls are answered together when the running sync ends. After
 * the first successful sync, a background thread starts further non-interactive syncs. Getters and
 * setters touch only the local copy, and changes reach the server at the next commit.
 */
package com.priterex.essentialkit.cloudservices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import snapshot.Snapshot;
import snapshot.SnapshotMetadata;
import snapshot.SnapshotMetadataChange;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.priterex.essentialkit.socialauth.GoogleAuth;
import com.priterex.essentialkit.socialauth.IAuthenticationListener;
import com.priterex.essentialkit.utilities.ApplicationUtil;
import com.priterex.essentialkit.utilities.ConvertUtil;
import com.priterex.essentialkit.utilities.Logger;
import com.priterex.essentialkit.utilities.StringUtil;
import com.priterex.essentialkit.utilities.common.BytesWrapper;
import com.priterex.essentialkit.utilities.common.ConnectorFragment;
import com.priterex.essentialkit.utilities.common.annotations.SkipInCodeGenerator;
import com.priterex.essentialkit.utilities.common.interfaces.IFeature;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tasks.OnCompleteListener;
import tasks.OnSuccessListener;
import tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import app.games.ClientApi;
import app.games.Game;
import app.games.Games;

/**
 * Cloud Services class
 */
public class CloudServices implements IFeature, IAuthenticationListener
{
    /**
     * Prefix of the player's snapshot name; getSnapshotName appends "-" and the player id.
     */
    private final String snapshotPrefixName = "cpnp-snapshot";
    private final String TAG = "CloudServices";
    /**
     * Written into the local copy as its version code on every commit that writes dirty data.
     */
    private final int CLOUD_SERVICES_VERSION_CODE = 2;
    /**
     * Marker put before base64-encoded byte arrays, so getByteArray can tell them apart from plain
     * strings.
     */
    private final String BASE_64_PREFIX = "BASE64";
    private Context context;
    private ICloudServices.IOnUserChangedListener userChangedListener;
    private SnapshotLoader     snapshotLoader;
    /**
     * Local copy that every getter and setter uses, persisted under the store name
     * "CloudServicesLocalCopy" and merged with the server copy on each open.
     */
    private SnapshotData       localSnapshot;
    public CloudServices(Context context)
    {
        this.context = context;
        // Start of the current play session; closeSnapshot adds the time since this point to the
        // snapshot's played time, and a successful commit moves it forward.
        this.lastSyncTimestamp = System.currentTimeMillis();
        this.localSnapshot = new SnapshotData(new PersistentDataStore(context, "CloudServicesLocalCopy"));
        this.snapshotLoader = new SnapshotLoader(context);
    }

    /**
     * Milliseconds, so 30000 is 30 seconds; setSyncInterval converts from seconds.
     */
    private long syncInterval = 30000;
    private GoogleAuth googleAuth;
    /**
     * Listener of the pending initialise call; onSuccess or onFailure from GoogleAuth answers it
     * once and then clears it.
     */
    private ICloudServices.IInitialiseListener currentInitialiseListener;

    /**
     * Snapshot opened but not yet committed; openSnapshot reuses it, and closeSnapshot clears it
     * as soon as the commit is issued.
     */
    private Snapshot currentOpenedSnapshot = null;
    private long     lastSyncTimestamp = 0;
    // Detect user changes
    private String   previousAccountId = null;

    /**
     * Reason passed to the external data listener; each open resets it to ServerSync, and it is
     * overridden for a user change or before the first successful open.
     */
    private ExternalChangeReason changeReason;
    private ICloudServices.IExternalDataChangedListener externalDataChangedListener;
    /**
     * Stays false until an open succeeds; until then every fetched snapshot is reported as
     * InitialSync and the periodic sync thread is not created.
     */
    private boolean initialSyncSuccessful;
    /**
     * Callers waiting on the sync in progress; onSyncronizeFinished answers and removes all of
     * them.
     */
    private List<ICloudServices.ISyncronizeListener> syncronizeListeners = new ArrayList<>();
    private boolean isSyncronizing;
    /**
     * End time of the last sync, whether it failed or not; the periodic thread measures
     * syncInterval from here.
     */
    private long lastSyncronizeTimestamp;
    /**
     * Background thread that repeats syncs; it is created once, after the first successful sync,
     * and is never replaced.
     */
    private Thread syncronizeCaller;
    /**
     * JSON of the other snapshots' contents keyed by unique name with base64 values; getString
     * returns it for the backup key instead of reading the local copy.
     */
    private String backupData = null;
    /**
     * Set when the backup fetch ends, even on failure, so the fetch runs at most once per
     * instance.
     */
    private boolean fetchedBakcups;

    /**
     * Syncronizes local snapshot with remote copy in google play services.
     */
    public void syncronize(ICloudServices.ISyncronizeListener listener)
    {
        // Interactive sync, so sign-in may be shown to the user; the periodic thread calls
        // syncronizeInternal with false instead.
        syncronizeInternal(listener, true);
    }

    /**
     * Synchronized so that registering a listener and testing or setting isSyncronizing happen as
     * one step for the caller and the periodic thread.
     */
    private synchronized void syncronizeInternal(ICloudServices.ISyncronizeListener listener, boolean isInteractive)
    {
        if(listener != null)
        {
            // The listener is queued even when a sync is already running, so that the running sync
            // answers every caller.
            syncronizeListeners.add(listener);
        }

        if(isSyncronizing)
        {
            Logger.debug("Scynronize is already progresss...");
            return;
        }
        isSyncronizing = true;
        Logger.debug("Started syncronizing...");

        // Sign-in comes first; only after it succeeds is the backup fetched and the snapshot
        // opened.
        initialise(new ICloudServices.IInitialiseListener()
        {
            @Override
            public void onSuccess()
            {
                if(!fetchedBakcups)
                {
                    // The backup listener completes on both success and failure, so a failed
                    // backup fetch still lets the sync go on.
                    loadSnapshotsBackup(new ICloudServices.IActionCompleteListener()
                    {
                        @Override
                        public void onComplete()
                        {
                            startOpeningSnapshot();
                        }
                    });
                }
                else
                {
                    startOpeningSnapshot();
                }
            }

            @Override
            public void onFailed(String error)
            {
                // A sign-in failure ends the sync and reports the error to every queued listener.
                onSyncronizeFinished("Unable to login to google play services : " + error);
            }
        }, isInteractive);
    }

    /**
     * Opens and merges the player's snapshot and then commits the local copy straight back; the
     * sync ends with the result of the open or of the commit.
     */
    private void startOpeningSnapshot()
    {
        openSnapshot(new ICloudServices.IOpenSnapshotListener()
        {
            @Override
            public void onSuccess(Snapshot snapshot)
            {
                if(!initialSyncSuccessful)
                {
                    initialSyncSuccessful = true;
                }
                // Session time is measured from the last successful commit or from construction.
                // Example: lastSyncTimestamp 10000 and now 40000 give 30000 ms to add to the
                // played time.
                long sessionTime = System.currentTimeMillis() - lastSyncTimestamp;
                // The commit happens on every successful open, even with no local changes, so that
                // the played time is still updated.
                closeSnapshot( sessionTime, new ICloudServices.ICloseSnapshotListener()
                {
                    @Override
                    public void onSuccess()
                    {
                        onSyncronizeFinished(null);
                    }

                    @Override
                    public void onFailure(String message)
                    {
                        onSyncronizeFinished(message);
                    }
                });
            }

            @Override
            public void onFailure(String message)
            {
                onSyncronizeFinished(message);
            }
        });
    }

    /**
     * Ends the current sync: it clears the busy flag, answers and drops the queued listeners, and
     * may start the periodic thread. A null or empty error counts as success.
     */
    public void onSyncronizeFinished(String error)
    {
        isSyncronizing = false;

        // Walks backward, so that removing each listener leaves the lower indices still to be
        // visited unchanged.
        for (int i = syncronizeListeners.size() - 1; i >= 0; i--)
        {
            ICloudServices.ISyncronizeListener listener = syncronizeListeners.get(i);
            if(StringUtil.isNullOrEmpty(error))
            {
                listener.onSuccess();
            }
            else
            {
                listener.onFailure(error);
            }
            syncronizeListeners.remove(listener);
        }

        Logger.debug("Finished syncronizing... "+ " Error = " + error);
        // Recorded for both outcomes, so that after a failure the periodic thread also waits a
        // full interval.
        lastSyncronizeTimestamp = System.currentTimeMillis();
        // If syncronize caller is already setup, do not create a new one
        if(syncronizeCaller == null)
        {
            // The thread is only created after a successful sync; failed syncs leave it unset, so
            // a later successful one can create it.
            if(StringUtil.isNullOrEmpty(error) && initialSyncSuccessful)
            {
                syncronizeCaller = new Thread(() ->
                {
                    while(true)
                    {
                        // Starts a silent sync when the interval has passed since the last sync
                        // ended, none is running, and ApplicationUtil.getAppState returns 1.
                        if((System.currentTimeMillis() - lastSyncronizeTimestamp) >= syncInterval
                                && !isSyncronizing
                                && ApplicationUtil.getAppState(context) == 1)
                        {
                            Logger.debug("Syncronizing...");
                            syncronizeInternal(null, false);
                            // Loops back without sleeping; the sync runs asynchronously and
                            // isSyncronizing is now set, so the next pass normally falls through
                            // to the sleep.
                            continue;
                        }

                        try{
                            // Sleeps a full interval after any failed check, so a sync can start
                            // up to nearly two intervals after the previous one ended.
                            Thread.sleep(syncInterval);
                        }catch (InterruptedException ex){ex.printStackTrace();};
                    }
                });
                syncronizeCaller.start();

            }
        }
    }


    /**
     * Allow you to recieve notification when the stored data changes externally.
     */
    public void setExternalDataChangedListener(ICloudServices.IExternalDataChangedListener listener)
    {
        externalDataChangedListener = listener;
    }

    /**
     * Allow you to recieve notification when user changes, when interacting cloud storage.
     */
    public void setUserChangedListener(ICloudServices.IOnUserChangedListener listener)
    {
        userChangedListener = listener;
    }

    /**
     * Sets the interval between automatic syncs.
     *
     * @param timeIntervalInSeconds - Set the syncInterval in seconds
     */
    public void setSyncInterval(float timeIntervalInSeconds)
    {
        // Example: 2.5 seconds gives 2500 ms; any fraction of a millisecond is dropped by the
        // cast.
        syncInterval = (long)(timeIntervalInSeconds * 1000);
    }

    /**
     * Retrives the boolean value.
     */
    public boolean getBool(String key)
    {
        Object value = localSnapshot.getValue(key);
        // A missing key gives false rather than an error; other values go through ConvertUtil.
        return value != null ? ConvertUtil.ToBoolean(value) : false;
    }

    /**
     * Retrives the byte array.
     */
    public BytesWrapper getByteArray(String key)
    {
        // Goes through getString, so the backup key also works here and returns its JSON text as
        // bytes.
        String text = getString(key);

        // A missing key gives a wrapper around null rather than null itself.
        if(text == null)
            return new BytesWrapper(null);

        byte[] bytes = null;
        // Values with the BASE64 marker come from setByteArray and are decoded; any other text,
        // such as a value set by setString, is turned into bytes with StringUtil.CHAR_SET.
        if(text.startsWith(BASE_64_PREFIX))
            bytes = Base64.decode(text.substring(BASE_64_PREFIX.length()), Base64.DEFAULT);
        else
            bytes = text.getBytes(StringUtil.CHAR_SET);

        return new BytesWrapper(bytes);
    }

    /**
     * Retrives the double value.
     */
    public double getDouble(String key)
    {
        Object value = localSnapshot.getValue(key);
        // A missing key gives 0.0.
        return value != null ? ConvertUtil.ToDouble(value) : 0.0d;
    }

    /**
     * Retrives the long value.
     */
    public long getLong(String key)
    {
        Object value = localSnapshot.getValue(key);
        // A missing key gives 0.
        return value != null ? ConvertUtil.ToLong(value) : 0;
    }

    /**
     * Retrives the stored value of string type.
     */
    public String getString(String key)
    {
        // The backup key is served from memory and never from the local copy.
        if(key.equals("ESSENTIAL_KIT_CLOUD_SERVICES_OTHER_SNAPSHOTS_BACKUP"))
        {
            return this.backupData;
        }
        Object value = localSnapshot.getValue(key);
        return value != null ? String.valueOf(value) : null;
    }

    /**
     * Removes a given key.
     */
    public void removeKey(String key)
    {
        // The backup key clears the in-memory backup, and the local copy is asked to remove the
        // key in any case.
        if(key.equals("ESSENTIAL_KIT_CLOUD_SERVICES_OTHER_SNAPSHOTS_BACKUP"))
        {
            this.backupData = null;
        }

        localSnapshot.remove(key);
    }

    /**
     * Removes all keys stored in SaveData.
     */
    public void removeAllKeys()
    {
        // Each key goes through removeKey, so the rule for the backup key applies here as well.
        Iterator<String> keys = localSnapshot.getKeys(false);
        while(keys.hasNext())
        {
            String key = keys.next();
            removeKey(key);
        }
    }

    /**
     * Saves the value of bool type with given key.
     */
    public void setBool(java.lang.String key, boolean value)
    {
        localSnapshot.setValue(key, value);
    }

    /**
     * Saves the byte array with given key.
     */
    public void setByteArray(String key, BytesWrapper value)
    {
        // Base64.DEFAULT may insert line breaks; getByteArray decodes with the same flag, which
        // accepts them.
        String base64Data = new String(Base64.encode(value.getBytes(), Base64.DEFAULT));
        localSnapshot.setValue(key, BASE_64_PREFIX + base64Data);
    }

    /**
     * Saves the value of double type with given key.
     */
    public void setDouble(String key, double value)
    {
        localSnapshot.setValue(key, new Double(value));
    }

    /**
     * Saves the value with given key.
     */
    public void setLong(String key, long value)
    {
        localSnapshot.setValue(key, new Long(value));
    }

    /**
     * Saves the value of string type with given key.
     */
    public void setString(String key, String value)
    {
        localSnapshot.setValue(key, value);
    }

    /**
     * Returns the local snapshot in json format.
     */
    public String getSnapshot()
    {
        // Shows only the local copy, which can hold changes not yet committed to the server.
        return localSnapshot.toString();
    }

    /**
     * Works out whether the player changed and sets the change reason. It then reuses an
     * uncommitted snapshot or asks the client to open the player's snapshot by name; both paths
     * end in continueOpeningSnapshot.
     */
    private void openSnapshot(ICloudServices.IOpenSnapshotListener listener)
    {
        Logger.debug("Opening snapshot...");
        // Default reason for this open; the later steps may replace it with UserChange or
        // InitialSync.
        changeReason = ExternalChangeReason.ServerSync;
        String currentPlayerId = GoogleAuth.getInstance(context).getPlayerId();

        // Without a player id no snapshot name can be built, so the open fails at once.
        if(currentPlayerId == null)
        {
            listener.onFailure("Player not available!");
            return;
        }

        // Detect if user has changed
        if(previousAccountId == null || !previousAccountId.equals(currentPlayerId))
        {
            // Notify listeners if assigned
            if(userChangedListener != null)
                userChangedListener.onChange(currentPlayerId);

            // User changed clear the local storage
            changeReason = ExternalChangeReason.UserChange;
            // Drops a snapshot opened for the previous player so that it is not reused for the new
            // one.
            currentOpenedSnapshot = null;

            // On the first open in this instance previousAccountId is null, so the persisted local
            // copy is kept; only a switch between two ids clears it.
            if(previousAccountId != null)
            {
                // Clear the local data of the previous account
                localSnapshot.load(new JSONObject());
            }
        }

        // Assign current player
        previousAccountId = currentPlayerId;

        // Example: player id "p1" gives "cpnp-snapshot-p1".
        String snapshotName = getSnapshotName();
        // Get current snapshot client
        final ClientApi client = getSnapshotClient();

        // If we have previously openend snapshot, use it
        if(currentOpenedSnapshot != null)
        {
            Logger.debug("Already opened the snapshot. Yet to get saved.");
            // The reused snapshot is read again and merged as though it had just been opened.
            continueOpeningSnapshot(currentOpenedSnapshot, listener);
            return;
        }

        try
        {
            // SnapshotOpenCallback resolves any conflict before it hands the snapshot to
            // continueOpeningSnapshot.
            client.open(snapshotName, true, 1).addOnCompleteListener(new SnapshotOpenCallback(this, client, listener));
        }
        catch (Exception ex)
        {
            // An exception thrown while starting the open is reported as a failure rather than
            // propagated.
            listener.onFailure(ex.getMessage());
        }
    }

    /**
     * Package-visible so SnapshotOpenCallback can call it. It reads the snapshot into an in-memory
     * SnapshotData, compares tags with the local copy, and on a difference, initial sync or user
     * change replaces the local copy and reports the changed keys.
     */
    final void continueOpeningSnapshot(Snapshot snapshot, ICloudServices.IOpenSnapshotListener listener)
    {
        try
        {
            // Stored before reading, so if reading fails the snapshot stays set and the next open
            // reuses it.
            currentOpenedSnapshot = snapshot;
            byte[] bytes = snapshot.getSnapshotContents().readFully();

            SnapshotData serverSnapshot = new SnapshotData(new MemoryDataStore());
            serverSnapshot.load(bytes);
            // Until the first sync succeeds, treat any fetched data as the initial sync
            if (!initialSyncSuccessful)
            {
                // This override also replaces UserChange, so a player switch before the first
                // successful open is reported as InitialSync.
                changeReason = ExternalChangeReason.InitialSync;
            }

            // With equal tags and a plain server sync the server has nothing newer than the local
            // copy, so the local data is kept and nothing is reported.
            if(!serverSnapshot.hasSameTag(localSnapshot) ||
                 changeReason == ExternalChangeReason.InitialSync ||
                 changeReason == ExternalChangeReason.UserChange)
            {
                // There is new data from the server. Sync changes
                Logger.debug(String.format("Server version tag[%d] is different from local version tag[%d]", serverSnapshot.getTag(), localSnapshot.getTag()));

                // Get Keys that has conflicts with the previous changes, or will be overwritten due to new sync
                List<String> changedKeys = serverSnapshot.getChangedKeys(localSnapshot, false);

                // force sync whole data
                localSnapshot.updateFrom(serverSnapshot);
                // The server copy replaces the local copy whole, so local values set since the
                // last commit that appear in changedKeys are overwritten.
                Logger.debug("Updated local Copy with server copy");
                // Notify about changed keys, or always on initial sync and user change
                if(changedKeys.size() > 0 || changeReason == ExternalChangeReason.InitialSync || changeReason == ExternalChangeReason.UserChange)
                {
                    Logger.debug("Found conflicting keys : " + changedKeys.size() + " Change reason : " + changeReason );
                    // If listener exists
                    if(externalDataChangedListener != null)
                    {
                        // The keys reported are the ones found before the overwrite; on initial
                        // sync or user change the listener is called even with no keys.
                        externalDataChangedListener.onChange(changeReason, changedKeys.toArray(new String[changedKeys.size()]));
                    }
                    else
                    {
                        Logger.warning("No external data changed listener found. Set one with setExternalDataChangedListener");
                    }
                }
            }
            // Success is reported whether or not anything was merged.
            listener.onSuccess(snapshot);
        }
        catch (Exception ex)
        {
            Logger.error("Error while reading Snapshot. Try again later..."+ex);
            listener.onFailure(ex.getMessage());
        }
    }

    /**
     * Adds the session time to the snapshot's played time, writes the local copy into the snapshot
     * if it is dirty, and commits. A failed commit restores the tag and discards the snapshot.
     */
    private void closeSnapshot(long playTime, ICloudServices.ICloseSnapshotListener listener)
    {
        if(currentOpenedSnapshot != null)
        {
            Logger.debug("Preparing to commit snapshot...");

            long prevPlayedTime = currentOpenedSnapshot.getMetadata().getPlayedTime();

            Logger.debug("Past played Time : " + prevPlayedTime + " Current Session Time : " + playTime);
            // A negative stored played time is treated as 0. Example: -1 and a 30000 ms session
            // give a total of 30000.
            if(prevPlayedTime < 0)
            {
                prevPlayedTime = 0;
            }

            long totalPlayTime = prevPlayedTime + playTime;

            // Local copy of the opened snapshot and its client
            final Snapshot snapshot = currentOpenedSnapshot;
            final ClientApi client = getSnapshotClient();

            // Save the previous version tag
            final long previousTag = localSnapshot.getTag();

            // If local snapshot content is dirty, write it into the snapshot
            if(localSnapshot.isWriteDirty())
            {
                Logger.debug("New changes found... committing...");
                long currentTimestamp = System.currentTimeMillis();
                // The new tag differs from the one the server had, which is how other copies
                // detect the change; a failed commit restores previousTag.
                localSnapshot.setTag(currentTimestamp);
                localSnapshot.setVersionCode(CLOUD_SERVICES_VERSION_CODE);

                // Without dirty data the contents are not rewritten, and only the played-time
                // metadata changes.
                snapshot.getSnapshotContents().writeBytes((localSnapshot.toString(true)).getBytes(StringUtil.CHAR_SET));
                Logger.debug("Committed");
            }

            // The data as committed, so that a value set before the commit completes stays dirty.
            final String committedData = localSnapshot.toString(true);
            SnapshotMetadataChange metaData = new SnapshotMetadataChange.SnapshotMetadataChangeBuilder()
                    .setPlayedTimeMillis(totalPlayTime)
                    .build();

            Logger.debug("Total Played Time - " + totalPlayTime  + "Played time for this session - " + playTime);
            Logger.debug("Closing snapshot...");
            // The commit is asynchronous; the lines after this call run before the callback.
            client.commitAndClose(snapshot, metaData).addOnCompleteListener(new OnCompleteListener<SnapshotMetadata>()
            {
                @Override
                public void onComplete(Task<SnapshotMetadata> task)
                {
                    Logger.debug("Finished closing snapshot...");

                    if(task.isSuccessful())
                    {
                        // A successful commit starts a new play session, so the next sync adds
                        // only the time since now.
                        lastSyncTimestamp = System.currentTimeMillis();

                        // Saved successfully, reset dirty flags unless the data changed since
                        if(committedData.equals(localSnapshot.toString(true)))
                            localSnapshot.clearDirtyFlags();
                        listener.onSuccess();
                    }
                    else
                    {
                        Logger.debug("Error committing to snapshot");

                        // The tag goes back to its value before this commit, and the snapshot is
                        // discarded instead of saved.
                        localSnapshot.setTag(previousTag);
                        client.discardAndClose(snapshot);
                        listener.onFailure(task.getException().getMessage());
                    }
                }

            });

            // Cleared as soon as the commit is issued, so the next open asks the client again
            // instead of reusing a snapshot that is being committed.
            currentOpenedSnapshot = null;
        }
        else
        {
            // Reached when the open failed or this was called without one.
            listener.onFailure("Open snapshot before saving.");
        }
    }

    private ClientApi getSnapshotClient()
    {
        // Uses the last signed-in account, so it relies on initialise having succeeded first.
        return Games.getSnapshotsClient(context, GoogleSignIn.getLastSignedInAccount(context));
    }

    /**
     * With no signed-in account it registers this object with GoogleAuth and authenticates on the
     * UI thread, and the answer comes back through onSuccess or onFailure. With an account it
     * succeeds at once.
     */
    private void initialise(ICloudServices.IInitialiseListener listener, boolean isInteractive)
    {
        Logger.debug("Connecting...");
        Runnable runnable = null;
        // Signin with google play services
        googleAuth = GoogleAuth.getInstance(context);
        // Only one initialise listener is kept; a later call replaces one that has not been
        // answered yet.
        currentInitialiseListener = listener;
        if(!googleAuth.hasLastSignedInAccount())
        {
            // If already authenticated, do not addListeners to tigger change event
            googleAuth.addListener(this);
            // Authenticate receives the inverse of isInteractive, so the periodic sync passes
            // true.
            runnable = () -> googleAuth.Authenticate(!isInteractive);
        }
        else
        {
            // An existing account answers immediately, without GoogleAuth callbacks.
            if(listener != null)
                listener.onSuccess();
        }

        // The cast requires the context to be an Activity.
        if(runnable != null)
            ((Activity)context).runOnUiThread(runnable);
    }

    private String getSnapshotName()
    {
        // The player id is read again here, and openSnapshot has already checked that it is not
        // null.
        return (snapshotPrefixName + "-" + GoogleAuth.getInstance(context).getPlayerId());
    }

    @Override
    @SkipInCodeGenerator
    public void onSuccess(Game player)
    {
        // A null player counts as a failed sign-in.
        if(currentInitialiseListener != null)
        {
            if(player != null)
                currentInitialiseListener.onSuccess();
            else
                currentInitialiseListener.onFailed("Signout of google play services. Call Syncronize manually again or sign-in again from game services");
        }

        // Cleared so that a later auth event does not answer the same initialise call twice.
        currentInitialiseListener = null;
    }

    @Override
    @SkipInCodeGenerator
    public void onFailure(String error)
    {
        if(currentInitialiseListener != null)
        {
            currentInitialiseListener.onFailed(error);
        }
        currentInitialiseListener = null;
    }

    /**
     * Shows the saved games UI.
     */
    private void showSavedGamesUI()
    {
        Games.getSnapshotsClient(context, GoogleSignIn.getLastSignedInAccount(context))
                .getSelectSnapshotIntent("Saved Slots", true, true, 5)
                .addOnSuccessListener(new OnSuccessListener<Intent>()
                {
                    @Override
                    public void onSuccess(Intent intent)
                    {
                        // The result of the picker is handled by SavedGamesUiCallback.
                        ConnectorFragment.launchIntent(intent, (Activity) context, new SavedGamesUiCallback());
                    }
                });
    }

    /**
     * Loads snapshot metadata through snapshotLoader with an empty name list, then reads each
     * snapshot's contents into one JSON object kept in backupData.
     */
    private void loadSnapshotsBackup(ICloudServices.IActionCompleteListener listener)
    {
        String[] invisibleSnapshotNames = {};

        Logger.debug("LoadSnapshots");
        snapshotLoader.loadSnapshots(invisibleSnapshotNames, new ICloudServices.ILoadSnapshotsListener()
        {
            @Override
            public void onSuccess(List<SnapshotMetadata> snapshots)
            {
                // Filled in by loadSnapshotContents, one entry per snapshot that could be read.
                JSONObject object = new JSONObject();
                loadSnapshotContents(object, snapshots, new ICloudServices.ILoadSnapshotsContentsListener()
                {
                    @Override
                    public void onSuccess(JSONObject contents)
                    {
                        Logger.debug("Setting ESSENTIAL_KIT_CLOUD_SERVICES_OTHER_SNAPSHOTS_BACKUP");
                        backupData = contents.toString();
                        fetchedBakcups = true;
                        listener.onComplete();
                    }
                });
            }

            @Override
            public void onFailure(String error)
            {
                Logger.error("Failed fetching backups with error : " + error);
                // A failure also marks the backup as fetched, so it is not tried again and
                // backupData stays null.
                fetchedBakcups = true;
                listener.onComplete();
            }
        });
    }

    /**
     * Recursive: each step removes the head of metadataList, so the caller's list is used up, and
     * the listener fires once the list is empty.
     */
    private void loadSnapshotContents(JSONObject object, List<SnapshotMetadata> metadataList, ICloudServices.ILoadSnapshotsContentsListener listener)
    {
        // Loads the snapshots one by one, storing each content as base64 under its name
        if(metadataList.size() > 0)
        {
            // Removing the head is what moves the recursion forward; the list given by the loader
            // is changed in place.
            SnapshotMetadata metadata = metadataList.remove(0);

            Logger.debug("Loading snapshot : " + metadata.getUniqueName());
            snapshotLoader.openSnapshot(metadata.getUniqueName(), false, 3, new ICloudServices.IOpenSnapshotListener()
            {
                @Override
                public void onSuccess(Snapshot snapshot)
                {
                    try
                    {
                        String data = Base64.encodeToString(snapshot.getSnapshotContents().readFully(), Base64.DEFAULT);
                        Logger.debug("Fetched contents of : " + metadata.getUniqueName());
                        // Stored under the snapshot's unique name, which is the key getString
                        // callers see in the backup JSON.
                        object.put(metadata.getUniqueName(), data);
                    }
                    catch (JSONException jex)
                    {
                        jex.printStackTrace();
                    }
                    catch (IOException ioex)
                    {
                        ioex.printStackTrace();
                    }
                    // A snapshot whose contents cannot be read is left out, and loading goes on.
                    loadSnapshotContents(object, metadataList, listener);
                }


                @Override
                public void onFailure(String error) { loadSnapshotContents(object, metadataList, listener); }

            });
        }
        else
        {
            // Also reached at once when no snapshots were found, which gives an empty JSON object.
            listener.onSuccess(object);
        }
    }

    @Override
    public String getFeatureName()
    {
        return "Cloud Services";
    }
}
