// Plain stand-in for the Google sign-in account type it replaces, used so the project's code
// compiles and runs.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

/** A signed-in account; each field may be absent (null). */
public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;

    public GoogleSignInAccount(String id, String email, String displayName) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
    }

    /** Parses an account from JSON with optional "id", "email" and "displayName". */
    public static GoogleSignInAccount w(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        return new GoogleSignInAccount(opt(obj, "id"), opt(obj, "email"), opt(obj, "displayName"));
    }

    private static String opt(JSONObject obj, String name) throws JSONException {
        return obj.has(name) && !obj.isNull(name) ? obj.getString(name) : null;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
