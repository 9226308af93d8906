package testing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.service.GamesServiceStandIn;

import app.games.internal.GamesService;
import client.BaseClient;
import tasks.Task;

/**
 * Setup shared by the tests that reach the games service: the stand-in installed as README says,
 * a device account, and waiting for the calls that run on the main looper.
 */
public final class StandIns {
    public static final String EMAIL = "ann@example.com";

    private StandIns() {
    }

    public static GamesServiceStandIn installGamesService(Application app) {
        // The intent must match the action and package the client binds with, or the bind finds no
        // service.
        GamesServiceStandIn standIn = new GamesServiceStandIn(app);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(GamesService.START_SERVICE_ACTION).setPackage(BaseClient.SERVICE_PACKAGE),
                new ComponentName(BaseClient.SERVICE_PACKAGE, "GamesServiceStandIn"), standIn);
        return standIn;
    }

    public static void addDeviceAccount(Application app) {
        // The type must be "com.google" for the sign-in stub to find the account.
        shadowOf(AccountManager.get(app)).addAccount(new Account(EMAIL, "com.google"));
    }

    /**
     * Adds the device account and signs it in, as a silent sign-in does.
     */
    public static GoogleSignInAccount signIn(Application app) {
        // Without this account, silentSignIn fails with SIGN_IN_REQUIRED and await throws.
        addDeviceAccount(app);
        return await(GoogleSignIn.silentSignIn(app));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the posted calls, then gives the task's result or fails with its exception.
     */
    public static <T> T await(Task<T> task) {
        // Posted calls run only when the main looper is idled; without this, the task would still
        // be pending.
        idle();
        if (!task.isSuccessful()) {
            throw new AssertionError("task did not succeed", task.getException());
        }
        return task.getResult();
    }

    public static Exception failureOf(Task<?> task) {
        // A task still pending after idling fails the first assertion instead of passing as a
        // failure.
        idle();
        assertTrue(task.isComplete());
        assertFalse(task.isSuccessful());
        return task.getException();
    }
}
