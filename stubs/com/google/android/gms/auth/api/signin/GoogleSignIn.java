/*
 * Stand-in for the host's sign-in service: the account signed in is the device's account of type
 * "com.google", remembered per application for getLastSignedInAccount while the process runs.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;

import java.util.Map;
import java.util.WeakHashMap;

import api.StatusResultBase;
import tasks.Task;
import tasks.TaskCompletion;

public final class GoogleSignIn {
    private static final String ACCOUNT_TYPE = "com.google";
    private static final int SIGN_IN_REQUIRED = 4;
    private static final int SIGN_IN_CANCELLED = 12501;
    /**
     * Keyed by application context.
     */
    private static final Map<Context, GoogleSignInAccount> signedInAccounts = new WeakHashMap<>();

    private GoogleSignIn() {
    }

    /**
     * Returns null until a sign-in succeeds.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        synchronized (signedInAccounts) {
            return signedInAccounts.get(context.getApplicationContext());
        }
    }

    /**
     * Signs in with the device's account without any UI; fails with SIGN_IN_REQUIRED when the
     * device has none.
     */
    public static Task<GoogleSignInAccount> silentSignIn(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        if (accounts.length == 0) {
            return failed(new Status(SIGN_IN_REQUIRED, "SIGN_IN_REQUIRED: no account of type " + ACCOUNT_TYPE + " on this device"));
        }
        return signedIn(context, accounts[0]);
    }

    /**
     * The account chooser, limited to accounts of type "com.google".
     */
    public static Intent getSignInIntent() {
        return AccountManager.newChooseAccountIntent(null, null, new String[] {ACCOUNT_TYPE}, null, null, null, null);
    }

    /**
     * Reads the account chosen through getSignInIntent; fails with SIGN_IN_CANCELLED when the
     * result holds none.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Context context, Intent data) {
        // Reads the chooser's account extras; the real library instead reads the sign-in result
        // that its own activity puts in the intent.
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return failed(new Status(SIGN_IN_CANCELLED, "SIGN_IN_CANCELLED: no account was chosen"));
        }
        return signedIn(context, new Account(name, data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE)));
    }

    private static Task<GoogleSignInAccount> signedIn(Context context, Account account) {
        GoogleSignInAccount signInAccount = new GoogleSignInAccount(account);
        synchronized (signedInAccounts) {
            signedInAccounts.put(context.getApplicationContext(), signInAccount);
        }
        TaskCompletion<GoogleSignInAccount> completion = new TaskCompletion<>();
        completion.setResult(signInAccount);
        return completion.getTask();
    }

    private static Task<GoogleSignInAccount> failed(Status status) {
        TaskCompletion<GoogleSignInAccount> completion = new TaskCompletion<>();
        completion.setException(new StatusResultBase(status));
        return completion.getTask();
    }
}
