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
                .putString(KEY, "{\"id\":\"42\",\"email\":\"" + EMAIL + "\"}")
                .commit();

        GoogleSignInAccount account = store.getDefaultSignInAccount();

        assertNotNull(account);
        assertEquals(EMAIL, account.getEmail());
    }

    @Test
    public void returnsNullWhenDefaultOrEntryIsMissing() {
        prefs.edit().putString(KEY, "{\"email\":\"" + EMAIL + "\"}").commit();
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
