/*
 * Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInAccount:
 * the Google account picked in the sign-in intent. Whoever answers that intent builds it and puts
 * it in the result intent:
 *   new Intent().putExtra(GoogleSignInApi.EXTRA_SIGN_IN_ACCOUNT,
 *           new GoogleSignInAccount(id, displayName, email, photoUrl))
 * Its ID token carries the account in the claims of a real Google ID token; it is not signed.
 */
package com.google.android.gms.auth.api.signin;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public class GoogleSignInAccount implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String displayName;
    private final String email;
    private final String photoUrl;

    /** photoUrl may be null for an account without a picture. */
    public GoogleSignInAccount(String id, String displayName, String email, String photoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    /** An unsigned JWT whose claims are sub, name, email and picture (null values left out). */
    public String getIdToken() {
        JSONObject header = new JSONObject();
        JSONObject claims = new JSONObject();
        try {
            header.put("alg", "none").put("typ", "JWT");
            claims.put("sub", id).put("name", displayName).put("email", email).put("picture", photoUrl);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return encode(header) + "." + encode(claims) + ".";
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
