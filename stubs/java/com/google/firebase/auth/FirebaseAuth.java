/*
 * Stand-in for Firebase's com.google.firebase.auth.FirebaseAuth. signInWithCredential reads the
 * claims of the Google ID token (sub, name, email, picture) and signs in that account; the user
 * stays signed in for the life of the process.
 */
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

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
            user = new FirebaseUser(claims.getString("sub"), claims.optString("name", null),
                    claims.optString("email", null), claims.optString("picture", null));
        } catch (JSONException | RuntimeException e) {
            return Tasks.forException(
                    new IllegalArgumentException("The supplied auth credential is malformed or has expired.", e));
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
        });
    }
}
