// Plain stand-in for the Google sign-in service's API client, which the project's client factory
// builds; the service itself is not rebuilt. It keeps what it was built from and does nothing:
// each method of the real Api.Client interface gives a do-nothing, false, null or empty answer.
package signinservice;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

public class SignInServiceClient implements Api.Client {
    private final Context context;
    private final Looper looper;
    private final ClientSettings settings;
    private final Object options;
    private final GoogleApiClient.ConnectionCallbacks callbacks;
    private final GoogleApiClient.OnConnectionFailedListener failedListener;

    public SignInServiceClient(Context context, Looper looper, ClientSettings settings, Object options,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        this.context = context;
        this.looper = looper;
        this.settings = settings;
        this.options = options;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    /**
     * Connecting does nothing in this stub and never calls the callbacks, so isConnected stays
     * false. A Play services client instead binds to its service and reports the result through
     * those callbacks.
     */
    @Override
    public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void disconnect(String reason) {
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    @Override
    public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
    }

    @Override
    public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public boolean requiresAccount() {
        return false;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return false;
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public int getMinApkVersion() {
        return 0;
    }

    @Override
    public Intent getSignInIntent() {
        return null;
    }

    @Override
    public IBinder getServiceBrokerBinder() {
        return null;
    }

    @Override
    public String getEndpointPackageName() {
        return null;
    }

    @Override
    public String getLastDisconnectMessage() {
        return null;
    }

    @Override
    public Set<Scope> getScopesForConnectionlessNonSignIn() {
        return Collections.emptySet();
    }

    @Override
    public Feature[] getAvailableFeatures() {
        return new Feature[0];
    }

    @Override
    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }
}
