/*
 * Stand-in for the sign-in library's account: the device account that signed in.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleSignInAccount implements Parcelable {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Parcelable.Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(new Account(in.readString(), in.readString()));
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };

    private final Account account;

    public GoogleSignInAccount(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    public String getEmail() {
        return account.name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GoogleSignInAccount && ((GoogleSignInAccount) obj).account.equals(account);
    }

    @Override
    public int hashCode() {
        return account.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the account name and type are parcelled here. The library's GoogleSignInAccount also
     * carries fields such as the ID token, the display name and the granted scopes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account.name);
        dest.writeString(account.type);
    }
}
