/*
 * Reads the default Google sign-in account from a private SharedPreferences file through a
 * process-wide singleton. getInstance creates the store once under a class lock;
 * getDefaultSignInAccount looks up the default email, builds the per-account key from it and
 * parses the JSON stored there. Each read goes through getString, which holds the instance lock.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class SignInAccountStore {
    private static final Lock CLASS_LOCK = new ReentrantLock();
    private static SignInAccountStore instance;
    private final Lock lock = new ReentrantLock();
    private final SharedPreferences prefs;

    SignInAccountStore(Context context) {
        // Mode 0 is MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static SignInAccountStore getInstance(Context appContext) {
        Preconditions.checkNotNull(appContext);
        CLASS_LOCK.lock();
        try {
            if (instance == null) {
                // Built from the application context, so the singleton does not hold on to a
                // short-lived context passed by the caller.
                instance = new SignInAccountStore(appContext.getApplicationContext());
            }
            SignInAccountStore result = instance;
            // The lock is released on both the normal and the throwing path.
            CLASS_LOCK.unlock();
            return result;
        } catch (Throwable th) {
            CLASS_LOCK.unlock();
            throw th;
        }
    }

    private static final String buildAccountKey(String prefix, String userId) {
        // The capacity is prefix, colon and id: "googleSignInAccount" with an email gives
        // "googleSignInAccount:" followed by that email.
        int i = (prefix.length() + 1) + String.valueOf(userId).length();
        StringBuilder sb = new StringBuilder(i);
        sb.append(prefix);
        sb.append(":");
        sb.append(userId);
        return sb.toString();
    }

    public GoogleSignInAccount getDefaultSignInAccount() {
        GoogleSignInAccount account = null;
        String email = getString("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(email)) {
            String key = buildAccountKey("googleSignInAccount", email);
            String json = getString(key);
            if (json != null) {
                try {
                    account = GoogleSignInAccount.zab(json);
                } catch (JSONException e) {
                }
            }
        }
        // Null when no default email is stored, no JSON exists under its key, or zab throws a
        // JSONException.
        return account;
    }

    protected final String getString(String key) {
        this.lock.lock();
        try {
            // A missing key yields null, which callers use as "not stored".
            return this.prefs.getString(key, null);
        } finally {
            this.lock.unlock();
        }
    }
}
