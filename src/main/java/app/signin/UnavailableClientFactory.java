package app.signin;

import android.content.Context;
import android.os.Looper;

import app.signin.internal.SignInClientImpl;

final class UnavailableClientFactory extends Q0.a_2.a_3 {
    UnavailableClientFactory() {
    }

    // Building a client through this factory always fails.
    @Override
    public final Q0.a_2.f_2 c(Context context, Looper looper, S0.e_2 clientSettings, Object options, Q0.e_2.b_2 connectionCallbacks, Q0.e_2.c_2 onConnectionFailedListener) {
        c.d_2.a(options);
        int clientVersion = SignInClientImpl.CLIENT_VERSION;
        // throw null raises a NullPointerException, which is what callers of c receive.
        throw null;
    }
}
