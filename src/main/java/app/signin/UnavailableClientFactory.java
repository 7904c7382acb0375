package app.signin;

import android.content.Context;
import android.os.Looper;

import app.signin.internal.SignInClientImpl;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

final class UnavailableClientFactory extends Api.AbstractClientBuilder {
    UnavailableClientFactory() {
    }

    // Building a client through this factory always fails.
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        c.d_2.a(options);
        int clientVersion = SignInClientImpl.CLIENT_VERSION;
        // throw null raises a NullPointerException, which is what callers of buildClient receive.
        throw null;
    }
}
