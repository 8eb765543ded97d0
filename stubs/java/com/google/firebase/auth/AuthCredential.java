/*
 * Stand-in for Firebase's com.google.firebase.auth.AuthCredential: a credential to sign in to
 * FirebaseAuth with, made by GoogleAuthProvider.
 */
package com.google.firebase.auth;

public abstract class AuthCredential {

    AuthCredential() {
    }
}
