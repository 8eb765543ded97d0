/*
 * Stand-in for Firebase's com.google.firebase.auth.FirebaseAuth. signInWithCredential reads the
 * claims of the Google ID token (sub, name, email, picture) and signs in that account; the user
 * stays signed in for the life of the process. The user id is derived from the Google account id
 * (sub), so the same account always gets the same one, as in Firebase.
 */
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Fails, leaving the current user as it was, when the ID token cannot be read. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        final FirebaseUser user;
        try {
            String[] parts = ((GoogleAuthCredential) credential).idToken.split("\\.");
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE),
                    StandardCharsets.UTF_8));
            user = new SignedInUser(claims.getString("sub"), claims.optString("name", null),
                    claims.optString("email", null), claims.optString("picture", null));
        } catch (JSONException | RuntimeException e) {
            return Tasks.forException(
                    new IllegalArgumentException("The supplied auth credential is malformed or has expired.", e));
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    private static final class SignedInUser extends FirebaseUser {

        private final String uid;
        private final String displayName;
        private final String email;
        private final String photoUrl;

        SignedInUser(String googleId, String displayName, String email, String photoUrl) {
            this.uid = UUID.nameUUIDFromBytes(("google.com:" + googleId).getBytes(StandardCharsets.UTF_8))
                    .toString().replace("-", "").substring(0, 28);
            this.displayName = displayName;
            this.email = email;
            this.photoUrl = photoUrl;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public String getEmail() {
            return email;
        }

        @Override
        public Uri getPhotoUrl() {
            return photoUrl == null ? null : Uri.parse(photoUrl);
        }
    }
}
