package app.signin;

import S0.j_2;

import app.signin.internal.SignInCallbacks;

/**
 * Sign-in operations added on top of the base client type it extends.
 */
public interface SignInClient extends Q0.a_2.f_2 {
    void deliverResult(j_2 target, boolean enabled);

    void handleResponse(SignInCallbacks signInCallbacks);

    void revokeAccess();

    void signOut();
}
