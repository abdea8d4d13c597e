/*
 * Builds the sign-in service client for the Google API client framework: the options object it
 * receives is cast to ClientOptions and passed, with the context, looper, settings and both
 * callbacks, to a new SignInServiceClient.
 */
package clientbuild;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import signinservice.SignInServiceClient;

final class ClientFactory extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object obj, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        ClientOptions options = (ClientOptions) obj;
        return new SignInServiceClient(context, looper, settings, options, callbacks, failedListener);
    }
}
