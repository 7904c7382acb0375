package app.signin;

import com.google.android.gms.common.api.Scope;

public abstract class SignInConstants {
    public static final Q0.a_2.g_2 API_CLIENT_KEY = new Q0.a_2.g_2();
    public static final Q0.a_2.g_2 INTERNAL_CLIENT_KEY = new Q0.a_2.g_2();
    public static final Q0.a_2.a_3 API_CLIENT_FACTORY = new SignInClientFactory();
    static final Q0.a_2.a_3 INTERNAL_CLIENT_FACTORY = new UnavailableClientFactory();
    public static final Scope PROFILE_SCOPE = new Scope("profile");
    public static final Scope EMAIL_SCOPE = new Scope("email");
    /**
     * Static fields initialize in textual order. The factories and keys must stay declared above
     * these two APIs, or the APIs are built with null.
     */
    public static final Q0.a_2 SIGN_IN_API = new Q0.a_2("SignIn.API", SignInConstants.API_CLIENT_FACTORY, SignInConstants.API_CLIENT_KEY);
    public static final Q0.a_2 SIGN_IN_INTERNAL_API = new Q0.a_2("SignIn.INTERNAL_API", SignInConstants.INTERNAL_CLIENT_FACTORY, SignInConstants.INTERNAL_CLIENT_KEY);
}
