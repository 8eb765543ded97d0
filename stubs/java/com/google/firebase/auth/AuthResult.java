/*
 * Stand-in for Firebase's com.google.firebase.auth.AuthResult: the result of a sign-in. The app
 * reads the signed-in user from FirebaseAuth, so it holds nothing.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
