/*
 * Stand-in for Firebase's com.google.firebase.auth.GoogleAuthProvider: turns a Google ID token
 * into a credential. The ID token alone names the account, so the access token is not kept.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new GoogleAuthCredential(idToken);
    }
}
