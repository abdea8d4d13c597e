// Plain stand-in for the Google Play services API type it replaces (an API with its client
// builder and client types), used so the project's code compiles and runs.
package c4;

import android.content.Context;
import android.os.Looper;

public class a_2 {

    /** Builds an API client. */
    public static abstract class a_3 {
        public abstract f_2 a(Context context, Looper looper, e4.d_2 settings, Object obj,
                c4.f_2.a_2 callbacks, c4.f_2.b_2 failedListener);
    }

    /** An API client. */
    public interface f_2 {
    }
}
