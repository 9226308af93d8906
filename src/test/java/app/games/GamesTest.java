/*
 * Checks the public Games entry points: the options bundle built for a sign-in account, value
 * equality of GamesOptions, the null check in the client factories, and the feature-flag list.
 * Runs under Robolectric so Bundle, Account and the application context are available in a JVM
 * test.
 */
package app.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    /**
     * Prefix shared by every options bundle key read below.
     */
    private static final String KEY = "com.google.android.gms.games.key.";

    private static GoogleSignInAccount account(String name) {
        return new GoogleSignInAccount(new Account(name, "com.google"));
    }

    @Test
    public void gamesOptionsCarryTheAccountAndCompareByValue() {
        Games.GamesOptions options = Games.buildGamesOptions(account("a@example.com"));

        Bundle bundle = options.toBundle();
        // Exactly 14 keys, of which only some are asserted here, so adding or removing an option
        // changes this count.
        assertEquals(14, bundle.size());
        assertTrue(bundle.getBoolean(KEY + "showConnectingPopup"));
        assertEquals(17, bundle.getInt(KEY + "connectingPopupGravity"));
        assertEquals(1052947, bundle.getInt(KEY + "sdkVariant"));
        assertEquals(9, bundle.getInt(KEY + "API_VERSION"));
        assertEquals(account("a@example.com"), bundle.getParcelable(KEY + "googleSignInAccount"));
        assertTrue(bundle.getStringArrayList(KEY + "proxyApis").isEmpty());
        // The default of true makes this pass only when isHeadless is stored as false, not when
        // the key is missing.
        assertFalse(bundle.getBoolean(KEY + "isHeadless", true));
        // With containsKey, this separates a gameRunToken stored as null from an absent key.
        assertTrue(bundle.containsKey(KEY + "gameRunToken"));
        assertNull(bundle.getString(KEY + "gameRunToken"));

        Games.GamesOptions same = Games.buildGamesOptions(account("a@example.com"));
        assertEquals(options, same);
        assertEquals(options.hashCode(), same.hashCode());
        // Options for a different account must not be equal, so equality depends on the account.
        assertNotEquals(options, Games.buildGamesOptions(account("b@example.com")));
    }

    @Test
    public void clientsRejectANullAccount() {
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> Games.getAchievementsClient(RuntimeEnvironment.getApplication(), null));
        assertEquals("GoogleSignInAccount must not be null", e.getMessage());
    }

    @Test
    public void allFlagsListsEveryFlag() {
        // assertArrayEquals compares position by position, so allFlags must keep this order.
        String[] names = Arrays.stream(GamesFeatureFlags.allFlags).map(flag -> flag.name).toArray(String[]::new);
        assertArrayEquals(new String[] {"games_get_account_selection_intent", "games_get_privacy_settings_intent",
                "games_load_player_force_reload", "games_load_profile_capabilities", "games_recall"}, names);
        assertEquals(2L, GamesFeatureFlags.profileCapabilitiesFlag.version);
    }
}
