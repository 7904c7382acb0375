/*
 * Builds the sign-in client for SignInConstants.SIGN_IN_API. buildClient creates a
 * SignInClientImpl from the context, looper, callbacks and client settings, with sign-in options
 * derived from those settings.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import app.signin.internal.SignInClientImpl;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

final class SignInClientFactory extends Api.AbstractClientBuilder {
    SignInClientFactory() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        SignInOptions signInOptions = (SignInOptions) options;
        // The sign-in options passed to SignInClientImpl come from
        // SignInClientImpl.buildSignInOptions(clientSettings), not from the options argument.
        return new SignInClientImpl(context, looper, true, clientSettings, SignInClientImpl.buildSignInOptions(clientSettings), connectionCallbacks, onConnectionFailedListener);
    }
}
