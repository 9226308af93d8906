/*
 * Gathers the games sign-in scopes, the two Api descriptors and a set of deprecated static API
 * objects, and builds per-account task clients. Each get*Client method checks the account, turns
 * it into a GamesOptions through buildGamesOptions, and hands the context and options to one
 * client class. GamesOptions holds the connection settings and can write them to a Bundle. Its
 * Builder supplies defaults and can copy another options object. Both Api descriptors share one
 * CLIENT_KEY.
 */
package app.games;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import api.Api;
import common.ObjectUtil;
import common.Preconditions;

import achievements.AchievementsApi;
import events.EventsApi;
import leaderboards.LeaderboardsApi;
import rooms.RoomsApi;
import snapshots.SnapshotsApi;
import turnbased.TurnBasedApi;

import games.internal.AccountClient;
import games.internal.EmptyCallback;
import games.internal.GameStub;
import games.internal.LeaderboardStub;
import impl.LeaderboardsClient;
import games.internal.ListenerStub;
import games.internal.NoOpListener;
import games.internal.PlayerClient;
import games.internal.ProfileStub;
import games.internal.QuestStub;
import impl.RoomsStub;
import games.internal.SnapshotsClient;

import app.games.internal.Sentinel;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class Games {

    /**
     * Package-private, so only code in app.games can reach it.
     */
    static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();
    private static final Api.ClientBuilder CLASSIC_CLIENT_BUILDER = new NullHolderOne();
    private static final Api.ClientBuilder FIRST_PARTY_CLIENT_BUILDER = new NullHolderTwo();
    /**
     * The Scope objects are built from fixed OAuth scope strings when the class loads.
     */
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final Scope SCOPE_GAMES_LITE = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope SCOPE_APP_DATA = new Scope("https://www.googleapis.com/auth/drive.appdata");
    /**
     * API takes GamesOptions as its option type, while API_FIRST_PARTY is a raw Api.
     */
    @Deprecated
    public static final Api<Games.GamesOptions> API = new Api<>("Games.API", CLASSIC_CLIENT_BUILDER, CLIENT_KEY);
    public static final Scope SCOPE_FIRST_PARTY = new Scope("https://www.googleapis.com/auth/games.firstparty");
    public static final Api API_FIRST_PARTY = new Api("Games.API_1P", FIRST_PARTY_CLIENT_BUILDER, CLIENT_KEY);
    /**
     * Each deprecated constant below is a single instance, created once at class load and shared
     * by all callers; its declared type and field name are taken as they stand.
     */
    @Deprecated
    public static final LegacyMarker ACHIEVEMENTS = new GameStub();
    @Deprecated
    public static final AchievementsApi EVENTS = new NoOpListener();
    @Deprecated
    public static final EventsApi SNAPSHOTS = new EmptyCallback();
    @Deprecated
    public static final SnapshotsApi PLAYERS = new ProfileStub();
    @Deprecated
    public static final ObsoleteMarker ROOMS = new RoomsStub();
    @Deprecated
    public static final LeaderboardsApi NOTIFICATIONS = new ListenerStub();
    @Deprecated
    public static final RoomsApi STATS = new LeaderboardStub();
    @Deprecated
    public static final TurnBasedApi TURN_BASED = new QuestStub();

    /**
     * Checks account with Preconditions.checkNotNull before building options; the client gets a
     * fresh GamesOptions on each call.
     */
    public static SignInClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        Preconditions.checkNotNull(account, "GoogleSignInAccount must not be null");
        return new AccountClient(context, buildGamesOptions(account));
    }

    /**
     * Same steps as getAchievementsClient, but the options go into games.internal.PopupClient,
     * which shares its simple name with the return type.
     */
    public static PopupClient getGamesClient(Context context, GoogleSignInAccount account) {
        Preconditions.checkNotNull(account, "GoogleSignInAccount must not be null");
        return new games.internal.PopupClient(context, buildGamesOptions(account));
    }

    /**
     * As above. The options object is not cached, so two calls for one account give two equal but
     * distinct GamesOptions.
     */
    public static TaskApi getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        Preconditions.checkNotNull(account, "GoogleSignInAccount must not be null");
        return new PlayerClient(context, buildGamesOptions(account));
    }

    public static GameLoader getPlayersClient(Context context, GoogleSignInAccount account) {
        Preconditions.checkNotNull(account, "GoogleSignInAccount must not be null");
        return new LeaderboardsClient(context, buildGamesOptions(account));
    }

    public static ClientApi getSnapshotsClient(Context context, GoogleSignInAccount gaSignInAcct) {
        Preconditions.checkNotNull(gaSignInAcct, "GoogleSignInAccount must not be null");
        return new SnapshotsClient(context, buildGamesOptions(gaSignInAcct));
    }

    /**
     * Starts from the Builder defaults (popup shown, gravity CENTER, empty proxy list, apiVersion
     * 9, Sentinel.instance settings), sets the account, and replaces the default sdkVariant 4368
     * with 1052947. It does not check account for null itself; the get*Client methods do that
     * first.
     */
    public static Games.GamesOptions buildGamesOptions(GoogleSignInAccount account) {
        GamesOptions.Builder optionsBuilder = new GamesOptions.Builder(null);
        // Set by direct field access, because Builder has no setter for the account.
        optionsBuilder.googleSignInAccount = account;
        optionsBuilder.setSdkVariant(1052947);
        return optionsBuilder.build();
    }


    /**
     * Immutable apart from the public settings field; it holds the account for
     * HasGoogleSignInAccount.
     */
    public static final class GamesOptions implements Api.ApiOptions, Api.ApiOptions.HasGoogleSignInAccount {
        public final boolean headless,
                showConnectingPopup,
        retryingSignIn,
        unauthenticated,
        skipPgaCheck,
        skipWelcomePopup;
        public final int connectingPopupGravity,
                sdkVariant,
        apiVersion;
        private final int sdkFlags;
        /**
         * A raw list that toBundle writes with putStringArrayList, so its elements are expected to
         * be Strings.
         */
        public final ArrayList proxyApis;
        public final String forceResolveAccountKey,
                realClientPackageName,
                gameRunToken;
        public final GoogleSignInAccount googleSignInAccount;
        /**
         * Not final, so it can be reassigned after construction; equals and hashCode ignore it.
         */
        public Sentinel settings;

        /**
         * Only showConnectingPopup, connectingPopupGravity, sdkVariant, proxies,
         * googleSignInAccount, apiVersion and settings are taken from the arguments. Every other
         * field is fixed to false, null or 0 whatever is passed, and marker is not read.
         */
        GamesOptions(boolean headless, boolean showConnectingPopup, int connectingPopupGravity, boolean retryingSignIn,
                     int sdkVariant, String forceResolveAccountKey, ArrayList proxies, boolean unauthenticated,
                     boolean skipPgaCheck, boolean skipWelcomePopup, GoogleSignInAccount googleSignInAccount,
                     String realClientPackageName, int sdkFlags, int apiVersion, String gameRunToken,
                     Sentinel settings, OptionsAccessMarker marker) {
            this.headless = false;
            this.showConnectingPopup = showConnectingPopup;
            this.connectingPopupGravity = connectingPopupGravity;
            this.retryingSignIn = false;
            this.sdkVariant = sdkVariant;
            this.forceResolveAccountKey = null;
            // Stores the caller's list itself, so options built by one Builder share that
            // Builder's ArrayList.
            this.proxyApis = proxies;
            this.unauthenticated = false;
            this.skipPgaCheck = false;
            this.skipWelcomePopup = false;
            this.googleSignInAccount = googleSignInAccount;
            this.realClientPackageName = null;
            this.sdkFlags = 0;
            this.apiVersion = apiVersion;
            this.gameRunToken = null;
            this.settings = settings;
        }

        @Override
        public final GoogleSignInAccount getGoogleSignInAccount() {
            return this.googleSignInAccount;
        }

        /**
         * Writes every field except sdkFlags and settings under fixed keys, including the fixed
         * false and null values, so a reader finds each of these keys present.
         */
        public final Bundle toBundle() {
            Bundle localBundle = new Bundle();
            localBundle.putBoolean("com.google.android.gms.games.key.isHeadless", this.headless);
            localBundle.putBoolean("com.google.android.gms.games.key.showConnectingPopup", this.showConnectingPopup);
            localBundle.putInt("com.google.android.gms.games.key.connectingPopupGravity", this.connectingPopupGravity);
            localBundle.putBoolean("com.google.android.gms.games.key.retryingSignIn", this.retryingSignIn);
            localBundle.putInt("com.google.android.gms.games.key.sdkVariant", this.sdkVariant);
            localBundle.putString("com.google.android.gms.games.key.forceResolveAccountKey", this.forceResolveAccountKey);
            localBundle.putStringArrayList("com.google.android.gms.games.key.proxyApis", this.proxyApis);
            localBundle.putBoolean("com.google.android.gms.games.key.unauthenticated", this.unauthenticated);
            localBundle.putBoolean("com.google.android.gms.games.key.skipPgaCheck", this.skipPgaCheck);
            localBundle.putBoolean("com.google.android.gms.games.key.skipWelcomePopup", this.skipWelcomePopup);
            localBundle.putParcelable("com.google.android.gms.games.key.googleSignInAccount", this.googleSignInAccount);
            localBundle.putString("com.google.android.gms.games.key.realClientPackageName", this.realClientPackageName);
            localBundle.putInt("com.google.android.gms.games.key.API_VERSION", this.apiVersion);
            localBundle.putString("com.google.android.gms.games.key.gameRunToken", this.gameRunToken);
            return localBundle;
        }

        @Override
        public final boolean equals(Object object) {
            if (object == this) return true;
            if (!(object instanceof GamesOptions)) return false;
            GamesOptions gamesOptions = (GamesOptions) object;
            boolean otherHeadless = gamesOptions.headless;
            // Equal options match on showConnectingPopup, gravity, sdkVariant, proxyApis,
            // apiVersion and account, with two null accounts counting as equal. Settings is not
            // compared, and proxyApis must be non-null on this side or the call throws.
            return (this.showConnectingPopup == gamesOptions.showConnectingPopup) && (this.connectingPopupGravity == gamesOptions.connectingPopupGravity) && (this.sdkVariant == gamesOptions.sdkVariant) && (this.proxyApis.equals(gamesOptions.proxyApis)) && (this.googleSignInAccount == null ? gamesOptions.googleSignInAccount == null : this.googleSignInAccount.equals(gamesOptions.googleSignInAccount)) && (TextUtils.equals(null, null)) && (this.apiVersion == gamesOptions.apiVersion) && (ObjectUtil.equal(null, null));
        }

        @Override
        public final int hashCode() {
            // Mixes the same six fields that equals compares, so equal options hash alike. For
            // example, showConnectingPopup true gives 1 + 16337 = 16338 before the first multiply
            // by 31. Products overflow and wrap under Java's defined int arithmetic, so the result
            // stays deterministic.
            int result = (((((this.showConnectingPopup ? 1 : 0) + 16337) * 31 + this.connectingPopupGravity) * 961 + this.sdkVariant) * 961 + this.proxyApis.hashCode()) * 923521;
            // A null account adds 0, matching equals, which treats two nulls as equal.
            int hash = this.googleSignInAccount == null ? 0 : this.googleSignInAccount.hashCode();
            return ((result + hash) * 29791 + this.apiVersion) * 31;
        }



        /**
         * The fields are package-private, so code in app.games such as buildGamesOptions can set
         * them directly.
         */
        public final static class Builder {

            private static final AtomicInteger nextId = new AtomicInteger(0);
            boolean showConnectingPopup = true;
            int connectingPopupGravity = Gravity.CENTER;
            int sdkVariant = 4368;
            /**
             * A fresh list per Builder; build passes this same instance on to the options.
             */
            ArrayList proxyApis = new ArrayList();
            GoogleSignInAccount googleSignInAccount = null;
            int apiVersion = 9;
            Sentinel settings = Sentinel.instance;


            /**
             * marker is ignored; callers pass null.
             */
            Builder(BuilderAccessMarker marker) { }

            public GamesOptions build() {
                // Passes false, null and 0 for the fields GamesOptions fixes anyway, and a null
                // marker.
                return new GamesOptions(false, showConnectingPopup, connectingPopupGravity, false, sdkVariant,
                        null, proxyApis, false, false, false, googleSignInAccount,
                        null, 0, apiVersion, null, settings, null);
            }

            public Builder setSdkVariant(int sdkVariant) {
                this.sdkVariant = sdkVariant;
                return this;
            }

            // Copies the settings of an existing options object, if one is given.
            Builder(GamesOptions options, BuilderAccessMarker marker) {
                // With null options the defaults above stay, so this matches the one-argument
                // constructor.
                if (options != null) {
                    showConnectingPopup = options.showConnectingPopup;
                    connectingPopupGravity = options.connectingPopupGravity;
                    sdkVariant = options.sdkVariant;
                    // Shares the source's list rather than copying it, so edits made through
                    // either object show in both.
                    proxyApis = options.proxyApis;
                    googleSignInAccount = options.googleSignInAccount;
                    apiVersion = options.apiVersion;
                    settings = options.settings;
                }
            }
        }
    }
}
