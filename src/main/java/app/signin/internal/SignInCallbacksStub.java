/*
 * Receives binder transactions for the sign-in callback interface and turns transaction code 8
 * into a call to onSignInResult, which a subclass implements. Codes 3, 4, 6, 7 and 9 are still
 * unparcelled so that their data is consumed. Every handled code writes a no-exception reply.
 */
package app.signin.internal;

import android.os.Parcel;

import binder.BaseStub;
import binder.ParcelUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends BaseStub
        implements SignInCallbacks {

    public SignInCallbacksStub() {
        // Passed to BaseStub as the interface descriptor, and the remote caller must use the same
        // string.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Only the sign-in result is delivered; the other callbacks are read from the parcel and dropped.
    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        switch (code) {
            case 3: {
                // Both values must be read in this order, ConnectionResult then ResolutionResult, to
                // match the layout of the incoming parcel.
                ConnectionResult connectionResult = (ConnectionResult) ParcelUtils.createParcelable(parcel, ConnectionResult.CREATOR);
                ResolutionResult resolutionResult = (ResolutionResult) ParcelUtils.createParcelable(parcel, ResolutionResult.CREATOR);
                break;
            }
            case 4: {
                Status status = (Status) ParcelUtils.createParcelable(parcel, Status.CREATOR);
                break;
            }
            case 6: {
                Status status = (Status) ParcelUtils.createParcelable(parcel, Status.CREATOR);
                break;
            }
            case 7: {
                Status status = (Status) ParcelUtils.createParcelable(parcel, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) ParcelUtils.createParcelable(parcel, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8:
                // The response is passed on before writeNoException, so if onSignInResult throws,
                // no reply is written here.
                onSignInResult((SignInResponse) ParcelUtils.createParcelable(parcel, SignInResponse.CREATOR));
                break;
            case 9: {
                ScopeResult scopeResult = (ScopeResult) ParcelUtils.createParcelable(parcel, ScopeResult.CREATOR);
                break;
            }
            default:
                // Unknown codes write nothing to reply and return false, which leaves the
                // transaction unhandled.
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
