/*
 * Defines two sign-in Api entries, each pairing a name with a client factory and a client key,
 * plus the profile and email scopes. SIGN_IN_API builds clients through SignInClientFactory, while
 * SIGN_IN_INTERNAL_API uses UnavailableClientFactory, whose buildClient throws.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

/**
 * Abstract with only static members, so it serves as a holder of constants.
 */
public abstract class SignInConstants {
    public static final Api.ClientKey API_CLIENT_KEY = new Api.ClientKey();
    public static final Api.ClientKey INTERNAL_CLIENT_KEY = new Api.ClientKey();
    public static final Api.AbstractClientBuilder API_CLIENT_FACTORY = new SignInClientFactory();
    static final Api.AbstractClientBuilder INTERNAL_CLIENT_FACTORY = new UnavailableClientFactory();
    public static final Scope PROFILE_SCOPE = new Scope("profile");
    public static final Scope EMAIL_SCOPE = new Scope("email");
    public static final Api SIGN_IN_API = new Api("SignIn.API", SignInConstants.API_CLIENT_FACTORY, SignInConstants.API_CLIENT_KEY);
    public static final Api SIGN_IN_INTERNAL_API = new Api("SignIn.INTERNAL_API", SignInConstants.INTERNAL_CLIENT_FACTORY, SignInConstants.INTERNAL_CLIENT_KEY);
}
