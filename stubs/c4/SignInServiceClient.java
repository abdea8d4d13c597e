// Plain stand-in for the Google sign-in service's API client, which the project's client factory
// builds; the service itself is not rebuilt. It keeps what it was built from and does nothing.
package c4;

import android.content.Context;
import android.os.Looper;

public class SignInServiceClient implements a_2.f_2 {
    private final Context context;
    private final Looper looper;
    private final e4.d_2 settings;
    private final Object options;
    private final c4.f_2.a_2 callbacks;
    private final c4.f_2.b_2 failedListener;

    public SignInServiceClient(Context context, Looper looper, e4.d_2 settings, Object options,
            c4.f_2.a_2 callbacks, c4.f_2.b_2 failedListener) {
        this.context = context;
        this.looper = looper;
        this.settings = settings;
        this.options = options;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }
}
