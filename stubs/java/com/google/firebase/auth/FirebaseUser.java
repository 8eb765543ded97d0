/*
 * Stand-in for Firebase's com.google.firebase.auth.FirebaseUser: the user signed in to
 * FirebaseAuth. FirebaseAuth makes the concrete one from the claims of a Google ID token.
 */
package com.google.firebase.auth;

import android.net.Uri;

public abstract class FirebaseUser {

    public abstract String getUid();

    public abstract String getDisplayName();

    public abstract String getEmail();

    public abstract Uri getPhotoUrl();
}
