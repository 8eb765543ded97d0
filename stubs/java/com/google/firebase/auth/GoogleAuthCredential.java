/*
 * Stand-in for Firebase's com.google.firebase.auth.GoogleAuthCredential: a Google ID token to sign
 * in to FirebaseAuth with.
 */
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {

    final String idToken;

    GoogleAuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
