package clientbuild;

import android.content.Context;
import android.os.Looper;

final class ClientFactory extends c4.a_2.a_3 {

    @Override
    public final c4.a_2.f_2 a(Context context, Looper looper, e4.d_2 settings, Object obj, c4.f_2.a_2 callbacks, c4.f_2.b_2 failedListener) {
        // The options must be a ClientOptions, or the cast throws ClassCastException first.
        ClientOptions options = (ClientOptions) obj;
        int value = z4.a_2.M;
        return new c4.SignInServiceClient(context, looper, settings, options, callbacks, failedListener);
    }
}
