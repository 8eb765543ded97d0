/*
 * Stand-in for Google Play services' com.google.android.gms.auth.api.Auth: the sign-in API key and
 * the GoogleSignInApi. The account chooser is played by whoever answers the sign-in intent (a
 * user, a run or a test): the picked account comes back in the result intent under
 * GoogleSignInApi.EXTRA_SIGN_IN_ACCOUNT.
 */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();

    public static final GoogleSignInApi GoogleSignInApi = new SignInApi();

    private Auth() {
    }

    private static final class SignInApi implements GoogleSignInApi {

        /** Action of the account chooser intent. */
        private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
        /** Status code of a sign-in the user cancelled. */
        private static final int SIGN_IN_CANCELLED = 12501;

        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN);
        }

        /** Succeeds when the result intent carries an account, and counts as cancelled otherwise. */
        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            GoogleSignInAccount account = data == null ? null
                    : (GoogleSignInAccount) data.getSerializableExtra(EXTRA_SIGN_IN_ACCOUNT);
            if (account == null) {
                return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED));
            }
            return new GoogleSignInResult(account, new Status(0));
        }

        /**
         * The stand-in keeps no Google session of its own (the account lives only in the result
         * intent), so signing out is done at once.
         */
        @Override
        public PendingResult<Status> signOut(GoogleApiClient client) {
            final Status status = new Status(0);
            return new PendingResult<Status>() {
                @Override
                public void setResultCallback(ResultCallback<? super Status> callback) {
                    callback.onResult(status);
                }
            };
        }
    }
}
