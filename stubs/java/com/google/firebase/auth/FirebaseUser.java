/*
 * Stand-in for Firebase's com.google.firebase.auth.FirebaseUser: the user signed in to
 * FirebaseAuth, made from the claims of a Google ID token. The user id is derived from the Google
 * account id, so the same account always gets the same one, as in Firebase.
 */
package com.google.firebase.auth;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class FirebaseUser {

    private final String uid;
    private final String displayName;
    private final String email;
    private final String photoUrl;

    FirebaseUser(String googleId, String displayName, String email, String photoUrl) {
        this.uid = UUID.nameUUIDFromBytes(("google.com:" + googleId).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").substring(0, 28);
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }
}
