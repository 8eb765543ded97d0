/*
 * Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInResult:
 * the account picked in the sign-in intent, or none when the sign-in was cancelled.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {

    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
