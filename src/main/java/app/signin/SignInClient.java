/*
 * Contract of a sign-in client for the Api framework: deliverResult, handleResponse with
 * SignInCallbacks, revokeAccess and signOut.
 */
package app.signin;

import app.signin.internal.SignInCallbacks;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;

public interface SignInClient extends Api.Client {
    void deliverResult(IAccountAccessor target, boolean enabled);

    void handleResponse(SignInCallbacks signInCallbacks);

    void revokeAccess();

    void signOut();
}
