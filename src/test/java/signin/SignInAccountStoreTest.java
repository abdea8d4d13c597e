package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInAccountStoreTest {
    private static final String EMAIL = "player@example.com";
    private static final String KEY = "googleSignInAccount:" + EMAIL;
    /**
     * A stored entry in the form the real parser reads: besides the id and email it requires the
     * expiration time, the granted scopes and the obfuscated identifier.
     */
    private static final String ACCOUNT_JSON = "{\"id\":\"42\",\"email\":\"" + EMAIL + "\","
            + "\"expirationTime\":\"0\",\"grantedScopes\":[],\"obfuscatedIdentifier\":\"42\"}";

    private Context context;
    private SharedPreferences prefs;
    private SignInAccountStore store;

    /**
     * Robolectric gives each test a fresh application, while getInstance keeps the store built
     * for the first one; lookups therefore go through a store bound to this test's application,
     * which reads the same prefs file that the test edits.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        store = new SignInAccountStore(context);
    }

    @Test
    public void getInstanceReturnsSameInstance() {
        assertSame(SignInAccountStore.getInstance(context), SignInAccountStore.getInstance(context));
    }

    @Test
    public void returnsSavedDefaultAccount() {
        prefs.edit()
                .putString("defaultGoogleSignInAccount", EMAIL)
                .putString(KEY, ACCOUNT_JSON)
                .commit();

        GoogleSignInAccount account = store.getDefaultSignInAccount();

        assertNotNull(account);
        assertEquals(EMAIL, account.getEmail());
    }

    @Test
    public void returnsNullWhenDefaultOrEntryIsMissing() {
        prefs.edit().putString(KEY, ACCOUNT_JSON).commit();
        assertNull(store.getDefaultSignInAccount());

        prefs.edit().clear().putString("defaultGoogleSignInAccount", EMAIL).commit();
        assertNull(store.getDefaultSignInAccount());
    }

    @Test
    public void returnsNullWhenJsonIsBad() {
        prefs.edit()
                .putString("defaultGoogleSignInAccount", EMAIL)
                .putString(KEY, "{not json")
                .commit();

        assertNull(store.getDefaultSignInAccount());
    }
}
