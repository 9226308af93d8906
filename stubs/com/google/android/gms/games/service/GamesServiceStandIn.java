/*
 * A plain stand-in for the games service host: a Binder for IGamesService that reads each request
 * in the layout GamesServiceProxy writes and answers for the player of the signed-in account,
 * keeping its state in memory (snapshot contents in files under the app's files dir) while it
 * lives. Tests and the example install it for the intent that BaseClient binds.
 */
package com.google.android.gms.games.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.GameRef;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import achievement.AchievementBuffer;
import app.drive.parcel.FileDescriptorParcel;
import app.games.config.ParcelableConfig;
import app.games.internal.GamesCallbacks;
import client.BaseClient;
import games.internal.BundleBinderHolder;
import games.internal.GamesBinderBase;
import games.internal.ParcelHelper;
import records.EntryBuffer;
import records.RecordGroup;
import snapshot.SnapshotMetadataBuffer;

/**
 * The games service stand-in. Achievement definitions and leaderboards are server data: whoever
 * installs it defines them.
 */
public class GamesServiceStandIn extends GamesBinderBase {
    public static final String ACTION_SELECT_SNAPSHOT = "games.standin.SELECT_SNAPSHOT";
    public static final String ACTION_SHOW_ACHIEVEMENTS = "games.standin.SHOW_ACHIEVEMENTS";
    public static final String ACTION_SHOW_LEADERBOARDS = "games.standin.SHOW_LEADERBOARDS";
    public static final String ACTION_SHOW_LEADERBOARD = "games.standin.SHOW_LEADERBOARD";

    /** An id the game's configuration does not hold (an unknown leaderboard). */
    public static final int STATUS_APP_MISCONFIGURED = 8;
    public static final int STATUS_ACHIEVEMENT_UNKNOWN = 3001;
    public static final int STATUS_SNAPSHOT_NOT_FOUND = 4000;
    public static final int STATUS_SNAPSHOT_CONFLICT_MISSING = 4006;
    private static final int STATUS_CACHED = 3;
    private static final int STATUS_ACHIEVEMENT_NOT_INCREMENTAL = 3002;
    private static final int STATUS_ACHIEVEMENT_UNLOCKED = 3003;
    private static final int STATUS_SNAPSHOT_COMMIT_FAILED = 4003;

    private static final String CALLBACKS = "com.google.android.gms.games.internal.IGamesCallbacks";
    private static final String[] PLAYER_COLUMNS = {GameRef.PLAYER_ID, GameRef.DISPLAY_NAME};
    private static final String[] SNAPSHOT_COLUMNS = {SnapshotMetadataBuffer.Row.SNAPSHOT_ID,
            SnapshotMetadataBuffer.Row.UNIQUE_NAME, SnapshotMetadataBuffer.Row.DESCRIPTION,
            SnapshotMetadataBuffer.Row.PLAYED_TIME, SnapshotMetadataBuffer.Row.LAST_MODIFIED};
    private static final String[] ACHIEVEMENT_COLUMNS = {AchievementBuffer.Achievement.ACHIEVEMENT_ID,
            AchievementBuffer.Achievement.STATE, AchievementBuffer.Achievement.CURRENT_STEPS,
            AchievementBuffer.Achievement.TOTAL_STEPS};
    private static final String[] LEADERBOARD_COLUMNS = {RecordGroup.LEADERBOARD_ID, RecordGroup.NAME};
    private static final String[] SCORE_COLUMNS = {EntryBuffer.Row.RANK, EntryBuffer.Row.RAW_SCORE,
            EntryBuffer.Row.PLAYER_ID, EntryBuffer.Row.DISPLAY_NAME};
    private static final String[] SUBMISSION_COLUMNS = {RecordGroup.LEADERBOARD_ID, EntryBuffer.Row.PLAYER_ID,
            EntryBuffer.Row.RAW_SCORE};
    // Achievement states as AchievementBuffer reads them.
    private static final int UNLOCKED = 0;
    private static final int REVEALED = 1;
    private static final int HIDDEN = 2;
    // The page bundle of a score buffer: its leaderboard and the ranks it holds.
    private static final String PAGE_LEADERBOARD = "leaderboard_id";
    private static final String PAGE_FROM = "from";
    private static final String PAGE_TO = "to";
    private static final int PAGE_PREVIOUS = 1;

    private final Context context;
    private final File dir;
    private int counter;
    /** Players seen, by id: their display names. */
    private final Map<String, String> players = new HashMap<>();
    /** Snapshots by player id + "/" + unique name. */
    private final Map<String, Saved> snapshots = new LinkedHashMap<>();
    /** Opened snapshot contents handed to the client, by the title of their FileDescriptorParcel. */
    private final Map<String, Open> opens = new HashMap<>();
    /** Achievement definitions: their total steps (0 for one that is not incremental). */
    private final Map<String, Integer> achievements = new LinkedHashMap<>();
    /** Achievement state and steps, by player id + "/" + achievement id. */
    private final Map<String, int[]> progress = new HashMap<>();
    /** The achievement ids each player last loaded from the server: a load not forced lists these. */
    private final Map<String, List<String>> achievementsLoaded = new HashMap<>();
    /** Leaderboard names by id. */
    private final Map<String, String> leaderboards = new LinkedHashMap<>();
    /** Each leaderboard's best score per player id. */
    private final Map<String, Map<String, Long>> scores = new HashMap<>();
    private IBinder popupWindowToken;
    private Bundle popupExtras;

    public GamesServiceStandIn(Context context) {
        super("com.google.android.gms.games.internal.IGamesService");
        this.context = context;
        this.dir = new File(context.getFilesDir(), "games-service");
        dir.mkdirs();
    }

    /**
     * Defines an achievement, hidden at first; totalSteps 0 makes it one that is not incremental.
     */
    public void defineAchievement(String id, int totalSteps) {
        achievements.put(id, totalSteps);
    }

    public void defineLeaderboard(String id, String name) {
        leaderboards.put(id, name);
        scores.put(id, new HashMap<>());
    }

    /**
     * The popup gravity that the last achievement call or setPopupLocation carried.
     */
    public int getPopupGravity() {
        return popupExtras.getInt(BundleBinderHolder.GRAVITY);
    }

    /**
     * The popup window token that the last achievement call or setPopupLocation carried.
     */
    public IBinder getPopupWindowToken() {
        return popupWindowToken;
    }

    @Override
    protected boolean dispatchTransact(int code, Parcel in, Parcel reply, int flags) {
        try {
            return serve(code, in, reply);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private boolean serve(int code, Parcel in, Parcel reply) throws IOException {
        Parcelable result = null;
        switch (code) {
            case 12001:
                result = new Intent(ACTION_SELECT_SNAPSHOT).setPackage(BaseClient.SERVICE_PACKAGE)
                        .putExtra("title", in.readString()).putExtra("allowAdd", in.readInt() != 0)
                        .putExtra("allowDelete", in.readInt() != 0).putExtra("maxSnapshots", in.readInt());
                break;
            case 12002:
                loadSnapshots(callbacks(in));
                break;
            case 15001:
                // The conflict policy that follows is not read: every conflict is reported.
                openSnapshot(callbacks(in), in.readString(), in.readInt() != 0);
                break;
            case 12007: {
                GamesCallbacks callbacks = callbacks(in);
                in.readString(); // the snapshot id; the contents name the open
                ParcelableConfig config = (ParcelableConfig) ParcelHelper.readParcelable(in, ParcelableConfig.CREATOR);
                commitSnapshot(callbacks, config, readContents(in));
                break;
            }
            case 12019: {
                Open open = opens.remove(readContents(in).getTitle());
                if (open != null) {
                    open.contents.getDescriptor().close();
                    open.file.delete();
                }
                break;
            }
            case 12033: {
                GamesCallbacks callbacks = callbacks(in);
                String conflictId = in.readString();
                String name = in.readString();
                ParcelableConfig config = (ParcelableConfig) ParcelHelper.readParcelable(in, ParcelableConfig.CREATOR);
                resolveConflict(callbacks, conflictId, name, config, readContents(in));
                break;
            }
            case 5013:
                result = playerHolder(0, currentPlayer());
                break;
            case 13006: {
                GamesCallbacks callbacks = callbacks(in);
                String playerId = in.readString();
                callbacks.onPlayerLoaded(players.containsKey(playerId) ? playerHolder(0, playerId) : playerHolder(0));
                break;
            }
            case 6001:
                loadAchievements(callbacks(in), in.readInt() != 0);
                break;
            case 9005:
                result = new Intent(ACTION_SHOW_ACHIEVEMENTS).setPackage(BaseClient.SERVICE_PACKAGE);
                break;
            case 5023:
            case 5024:
            case 7003: {
                GamesCallbacks callbacks = callbacks(in);
                String id = in.readString();
                int steps = code == 7003 ? in.readInt() : 0;
                recordPopupLocation(in);
                int status = updateAchievement(code, id, steps);
                if (callbacks != null) {
                    callbacks.onResult(status, id);
                }
                break;
            }
            case 5005:
                recordPopupLocation(in);
                break;
            case 6503: {
                GamesCallbacks callbacks = callbacks(in);
                List<Object[]> rows = new ArrayList<>();
                for (Map.Entry<String, String> leaderboard : leaderboards.entrySet()) {
                    rows.add(new Object[] {leaderboard.getKey(), leaderboard.getValue()});
                }
                callbacks.onAchievementsLoaded(holder(LEADERBOARD_COLUMNS, rows, 0, null));
                break;
            }
            case 9003:
                result = new Intent(ACTION_SHOW_LEADERBOARDS).setPackage(BaseClient.SERVICE_PACKAGE);
                break;
            case 18001:
                result = new Intent(ACTION_SHOW_LEADERBOARD).setPackage(BaseClient.SERVICE_PACKAGE)
                        .putExtra("leaderboardId", in.readString()).putExtra("timeSpan", in.readInt())
                        .putExtra("collection", in.readInt());
                break;
            case 7002:
                submitScore(callbacks(in), in.readString(), in.readLong());
                break;
            case 8001: {
                GamesCallbacks callbacks = callbacks(in);
                in.readString(); // always null
                String leaderboardId = in.readString();
                callbacks.onMatchLoaded(playerScore(leaderboardId));
                break;
            }
            case 5020:
            case 5019: {
                GamesCallbacks callbacks = callbacks(in);
                String leaderboardId = in.readString();
                in.readInt(); // the time span and collection: one all-time public ranking is kept
                in.readInt();
                int maxResults = in.readInt();
                int from = 0;
                if (code == 5019 && leaderboards.containsKey(leaderboardId)) {
                    // A window centred on the player's rank, moved inside the ranking.
                    List<String> ranked = ranking(leaderboardId);
                    from = Math.max(0, Math.min(ranked.indexOf(currentPlayer()) - maxResults / 2,
                            ranked.size() - maxResults));
                }
                answerPage(callbacks, leaderboardId, from, from + maxResults);
                break;
            }
            case 5021: {
                GamesCallbacks callbacks = callbacks(in);
                Bundle page = (Bundle) ParcelHelper.readParcelable(in, Bundle.CREATOR);
                int maxResults = in.readInt();
                int from = page.getInt(PAGE_FROM);
                int to = page.getInt(PAGE_TO);
                if (in.readInt() == PAGE_PREVIOUS) {
                    answerPage(callbacks, page.getString(PAGE_LEADERBOARD), Math.max(0, from - maxResults), from);
                } else {
                    answerPage(callbacks, page.getString(PAGE_LEADERBOARD), to, to + maxResults);
                }
                break;
            }
            default:
                return false;
        }
        reply.writeNoException();
        if (result != null) {
            ParcelHelper.writeReturnParcelable(reply, result);
        }
        return true;
    }

    private static GamesCallbacks callbacks(Parcel in) {
        IBinder binder = in.readStrongBinder();
        return binder == null ? null : (GamesCallbacks) binder.queryLocalInterface(CALLBACKS);
    }

    /**
     * Only the title of the contents a request carries is used: it names the open. The descriptor
     * read back is a copy, closed at once.
     */
    private static FileDescriptorParcel readContents(Parcel in) throws IOException {
        FileDescriptorParcel contents = (FileDescriptorParcel) ParcelHelper.readParcelable(in, FileDescriptorParcel.CREATOR);
        contents.getDescriptor().close();
        return contents;
    }

    private static DataHolder holder(String[] columns, List<Object[]> rows, int status, Bundle metadata) {
        return new DataHolder(columns, rows.toArray(new Object[0][]), status, metadata);
    }

    /**
     * The signed-in account's player, with an id derived from the account and the name before
     * the @ of its email as display name.
     */
    private String currentPlayer() {
        String email = GoogleSignIn.getLastSignedInAccount(context).getEmail();
        // Play Games gives each player an id and a display name from the player's profile on the
        // server. This stub derives the id from the hash of the signed-in account's email and
        // takes the part of the email before the @ as the name.
        String id = "player-" + Integer.toHexString(email.hashCode());
        players.put(id, email.split("@")[0]);
        return id;
    }

    private DataHolder playerHolder(int status, String... playerIds) {
        List<Object[]> rows = new ArrayList<>();
        for (String id : playerIds) {
            rows.add(new Object[] {id, players.get(id)});
        }
        return holder(PLAYER_COLUMNS, rows, status, null);
    }

    // Snapshots

    /**
     * One version of a snapshot: its metadata and the file of its contents. The version number
     * counts the commits, so that an open from before the last commit is known as out of date.
     */
    private static final class Saved {
        final String id;
        final String name;
        final File file;
        String description;
        Long playedTime;
        long lastModified = System.currentTimeMillis();
        int version;
        /** A commit from an out-of-date open, kept until resolveConflict settles it. */
        Saved conflict;
        String conflictId;

        Saved(String id, String name, File file) {
            this.id = id;
            this.name = name;
            this.file = file;
        }
    }

    /**
     * Contents handed to the client for one open: a copy of a version's contents in its own file.
     */
    private static final class Open {
        final String key;
        final File file;
        final FileDescriptorParcel contents;
        int version;

        Open(String key, int version, File file, FileDescriptorParcel contents) {
            this.key = key;
            this.version = version;
            this.file = file;
            this.contents = contents;
        }
    }

    private String newName(String prefix) {
        return prefix + "-" + (++counter);
    }

    private DataHolder snapshotHolder(int status, Saved... versions) {
        List<Object[]> rows = new ArrayList<>();
        for (Saved saved : versions) {
            rows.add(new Object[] {saved.id, saved.name, saved.description, saved.playedTime, saved.lastModified});
        }
        return holder(SNAPSHOT_COLUMNS, rows, status, null);
    }

    private void loadSnapshots(GamesCallbacks callbacks) {
        String prefix = currentPlayer() + "/";
        List<Saved> mine = new ArrayList<>();
        for (Map.Entry<String, Saved> entry : snapshots.entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                mine.add(entry.getValue());
            }
        }
        callbacks.onBufferLoaded(snapshotHolder(0, mine.toArray(new Saved[0])));
    }

    private FileDescriptorParcel open(String key, int version, File source) throws IOException {
        String title = newName("open");
        File file = new File(dir, title);
        Files.write(file.toPath(), Files.readAllBytes(source.toPath()));
        FileDescriptorParcel contents = new FileDescriptorParcel(
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE), 0, 0, null, false, title);
        opens.put(title, new Open(key, version, file, contents));
        return contents;
    }

    private void openSnapshot(GamesCallbacks callbacks, String name, boolean createIfNotFound) throws IOException {
        String key = currentPlayer() + "/" + name;
        Saved saved = snapshots.get(key);
        if (saved == null) {
            if (!createIfNotFound) {
                callbacks.onDataAndSource(snapshotHolder(STATUS_SNAPSHOT_NOT_FOUND), null);
                return;
            }
            String id = newName("snapshot");
            saved = new Saved(id, name, new File(dir, id));
            Files.write(saved.file.toPath(), new byte[0]);
            snapshots.put(key, saved);
        }
        if (saved.conflict == null) {
            callbacks.onDataAndSource(snapshotHolder(0, saved), open(key, saved.version, saved.file));
        } else {
            // Row 0 and the first contents are the server's version, row 1 and the second the
            // conflicting one; the third contents start as the server's for the resolution.
            callbacks.onMultiLoaded(snapshotHolder(0, saved, saved.conflict), saved.conflictId,
                    open(key, saved.version, saved.file), open(key, saved.version, saved.conflict.file),
                    open(key, saved.version, saved.file));
        }
    }

    private static void apply(Saved saved, ParcelableConfig config) {
        if (config != null && config.getDescription() != null) {
            saved.description = config.getDescription();
        }
        if (config != null && config.getPlayedTimeMillis() != null) {
            saved.playedTime = config.getPlayedTimeMillis();
        }
        saved.lastModified = System.currentTimeMillis();
    }

    private void commitSnapshot(GamesCallbacks callbacks, ParcelableConfig config, FileDescriptorParcel contents)
            throws IOException {
        Open open = opens.remove(contents.getTitle());
        if (open == null) {
            callbacks.onSingleLoaded(snapshotHolder(STATUS_SNAPSHOT_COMMIT_FAILED));
            return;
        }
        Saved saved = snapshots.get(open.key);
        Saved target = saved;
        if (open.version == saved.version) {
            saved.version++;
        } else {
            // The snapshot changed since this open: the commit is kept as a conflict.
            saved.conflictId = newName("conflict");
            target = new Saved(saved.id, saved.name, new File(dir, saved.conflictId));
            target.description = saved.description;
            target.playedTime = saved.playedTime;
            saved.conflict = target;
        }
        Files.write(target.file.toPath(), Files.readAllBytes(open.file.toPath()));
        apply(target, config);
        open.contents.getDescriptor().close();
        open.file.delete();
        callbacks.onSingleLoaded(snapshotHolder(0, target));
    }

    private void resolveConflict(GamesCallbacks callbacks, String conflictId, String name, ParcelableConfig config,
            FileDescriptorParcel contents) throws IOException {
        for (Saved saved : snapshots.values()) {
            if (conflictId.equals(saved.conflictId) && saved.name.equals(name)) {
                // The chosen contents become the snapshot's; their open now counts as one of the
                // resolved version, which is how the client gets it back.
                Open chosen = opens.get(contents.getTitle());
                Files.write(saved.file.toPath(), Files.readAllBytes(chosen.file.toPath()));
                apply(saved, config);
                chosen.version = ++saved.version;
                saved.conflict = null;
                saved.conflictId = null;
                callbacks.onDataAndSource(snapshotHolder(0, saved), chosen.contents);
                return;
            }
        }
        callbacks.onDataAndSource(snapshotHolder(STATUS_SNAPSHOT_CONFLICT_MISSING), null);
    }

    // Achievements

    private void recordPopupLocation(Parcel in) {
        popupWindowToken = in.readStrongBinder();
        popupExtras = (Bundle) ParcelHelper.readParcelable(in, Bundle.CREATOR);
    }

    private int[] progressOf(String playerId, String achievementId) {
        return progress.computeIfAbsent(playerId + "/" + achievementId, key -> new int[] {HIDDEN, 0});
    }

    private void loadAchievements(GamesCallbacks callbacks, boolean forceReload) {
        String playerId = currentPlayer();
        List<String> cached = forceReload ? null : achievementsLoaded.get(playerId);
        List<String> ids = cached != null ? cached : new ArrayList<>(achievements.keySet());
        achievementsLoaded.put(playerId, ids);
        List<Object[]> rows = new ArrayList<>();
        for (String id : ids) {
            int[] state = progressOf(playerId, id);
            rows.add(new Object[] {id, state[0], state[1], achievements.get(id)});
        }
        callbacks.onListLoaded(holder(ACHIEVEMENT_COLUMNS, rows, cached != null ? STATUS_CACHED : 0, null));
    }

    /**
     * Unlocks (5023), reveals (5024) or adds steps to (7003) an achievement of the player; the
     * status says whether an increment unlocked it.
     */
    private int updateAchievement(int code, String id, int steps) {
        Integer totalSteps = achievements.get(id);
        if (totalSteps == null) {
            return STATUS_ACHIEVEMENT_UNKNOWN;
        }
        int[] state = progressOf(currentPlayer(), id);
        if (code == 5023) {
            state[0] = UNLOCKED;
        } else if (code == 5024) {
            state[0] = Math.min(state[0], REVEALED);
        } else if (totalSteps == 0) {
            return STATUS_ACHIEVEMENT_NOT_INCREMENTAL;
        } else {
            state[1] = Math.min(totalSteps, state[1] + steps);
            if (state[1] == totalSteps && state[0] != UNLOCKED) {
                state[0] = UNLOCKED;
                return STATUS_ACHIEVEMENT_UNLOCKED;
            }
        }
        return 0;
    }

    // Leaderboards

    private void submitScore(GamesCallbacks callbacks, String leaderboardId, long score) {
        Map<String, Long> best = scores.get(leaderboardId);
        List<Object[]> rows = new ArrayList<>();
        if (best != null) {
            String playerId = currentPlayer();
            best.merge(playerId, score, Math::max);
            rows.add(new Object[] {leaderboardId, playerId, best.get(playerId)});
        }
        if (callbacks != null) {
            callbacks.onSummaryLoaded(holder(SUBMISSION_COLUMNS, rows, best != null ? 0 : STATUS_APP_MISCONFIGURED, null));
        }
    }

    /**
     * The leaderboard's player ids, best score first.
     */
    private List<String> ranking(String leaderboardId) {
        Map<String, Long> best = scores.get(leaderboardId);
        List<String> ranked = new ArrayList<>(best.keySet());
        // A Play Games leaderboard can be set to rank the lowest score first. This stub always
        // ranks the highest score first, and submitScore keeps only each player's highest score.
        ranked.sort((a, b) -> Long.compare(best.get(b), best.get(a)));
        return ranked;
    }

    private Object[] scoreRow(String leaderboardId, List<String> ranked, int index) {
        String playerId = ranked.get(index);
        return new Object[] {(long) index + 1, scores.get(leaderboardId).get(playerId), playerId, players.get(playerId)};
    }

    private DataHolder playerScore(String leaderboardId) {
        if (!leaderboards.containsKey(leaderboardId)) {
            return holder(SCORE_COLUMNS, new ArrayList<>(), STATUS_APP_MISCONFIGURED, null);
        }
        List<String> ranked = ranking(leaderboardId);
        int index = ranked.indexOf(currentPlayer());
        List<Object[]> rows = new ArrayList<>();
        if (index >= 0) {
            rows.add(scoreRow(leaderboardId, ranked, index));
        }
        return holder(SCORE_COLUMNS, rows, 0, null);
    }

    /**
     * Answers with the leaderboard and the scores ranked from (0-based) up to to (exclusive), with
     * the page bundle that the next page starts from.
     */
    private void answerPage(GamesCallbacks callbacks, String leaderboardId, int from, int to) {
        if (!leaderboards.containsKey(leaderboardId)) {
            callbacks.onMatchWithInfo(holder(LEADERBOARD_COLUMNS, new ArrayList<>(), STATUS_APP_MISCONFIGURED, null),
                    holder(SCORE_COLUMNS, new ArrayList<>(), STATUS_APP_MISCONFIGURED, null));
            return;
        }
        List<String> ranked = ranking(leaderboardId);
        to = Math.min(to, ranked.size());
        List<Object[]> rows = new ArrayList<>();
        for (int i = from; i < to; i++) {
            rows.add(scoreRow(leaderboardId, ranked, i));
        }
        Bundle page = new Bundle();
        page.putString(PAGE_LEADERBOARD, leaderboardId);
        page.putInt(PAGE_FROM, from);
        page.putInt(PAGE_TO, Math.max(from, to));
        List<Object[]> leaderboard = new ArrayList<>();
        leaderboard.add(new Object[] {leaderboardId, leaderboards.get(leaderboardId)});
        callbacks.onMatchWithInfo(holder(LEADERBOARD_COLUMNS, leaderboard, 0, null), holder(SCORE_COLUMNS, rows, 0, page));
    }
}
