/*
 * Stand-in for a signed-in Google account, made from the e-mail of the device account chosen: the
 * display name is the e-mail's local part, the photo URL points at this machine, and the ID token
 * is an unsigned JWT ("alg": "none") whose payload holds the e-mail and the name.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

public class GoogleSignInAccount {

    private static final String ISSUER = "sign-in-stand-in";

    private final String email;

    public GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        int at = email.indexOf('@');
        return at > 0 ? email.substring(0, at) : email;
    }

    public Uri getPhotoUrl() {
        return Uri.parse("http://localhost/" + ISSUER + "/photo/" + Uri.encode(email));
    }

    public String getIdToken() {
        try {
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject payload = new JSONObject().put("iss", ISSUER).put("email", email)
                    .put("email_verified", true).put("name", getDisplayName());
            return encode(header) + "." + encode(payload) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(Charset.forName("UTF-8")),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
