/*
 * Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInApi
 * (Auth.GoogleSignInApi): the sign-in intent, its result and sign-out. The account chooser is
 * played by whoever answers the sign-in intent (a user, a run or a test): the picked account comes
 * back in the result intent under EXTRA_SIGN_IN_ACCOUNT.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {

    /** Extra of the sign-in result intent that holds the picked GoogleSignInAccount. */
    public static final String EXTRA_SIGN_IN_ACCOUNT = "signInAccount";

    public GoogleSignInApi() {
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /** Succeeds when the result intent carries an account, and counts as cancelled otherwise. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(data == null ? null : (GoogleSignInAccount) data.getSerializableExtra(EXTRA_SIGN_IN_ACCOUNT));
    }

    /**
     * The stand-in keeps no Google session of its own (the account lives only in the result
     * intent), so signing out is done at once.
     */
    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<Status>() {
            @Override
            public void setResultCallback(ResultCallback<? super Status> callback) {
                callback.onResult(new Status(0));
            }
        };
    }
}
