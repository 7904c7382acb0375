package app.signin;

import android.content.Context;
import android.os.Looper;

import app.signin.internal.SignInClientImpl;

final class SignInClientFactory extends Q0.a_2.a_3 {
    SignInClientFactory() {
    }

    @Override
    public final Q0.a_2.f_2 c(Context context, Looper looper, S0.e_2 clientSettings, Object options, Q0.e_2.b_2 connectionCallbacks, Q0.e_2.c_2 onConnectionFailedListener) {
        // A non-null options object of another type fails this cast with ClassCastException. The
        // built client takes its options from clientSettings, not from this object.
        SignInOptions api_clientOptions = (SignInOptions) options;
        return new SignInClientImpl(context, looper, true, clientSettings, SignInClientImpl.buildSignInOptions(clientSettings), connectionCallbacks, onConnectionFailedListener);
    }
}
