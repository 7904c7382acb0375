/*
 * Bundles the outcome of a sign-in request for the callback stub: a connection result and an
 * account resolution response, each read back through a getter after SignInResponseCreator
 * rebuilds the object.
 */
package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Payload of onSignInResult: a version code (field 1), a ConnectionResult (field 2) and a
 * ResolveAccountResponse (field 3).
 */
public final class SignInResponse extends AbstractSafeParcelable {

  @NonNull
  public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();

  /**
   * Package-private and without a getter, so it is only set by the creator and written back to the
   * parcel.
   */
  final int versionCode;
  private final ConnectionResult connectionResult;
  private final ResolveAccountResponse authResult;

  SignInResponse(
          int versionCode,
          ConnectionResult connectionResult,
          ResolveAccountResponse authResult
  ) {
    this.versionCode = versionCode;
    this.connectionResult = connectionResult;
    this.authResult = authResult;
  }

  /**
   * Null when field 2 was absent from the parcel.
   */
  public final ConnectionResult getConnectionResult() {
    return connectionResult;
  }

  /**
   * Null when field 3 was absent from the parcel.
   */
  public final ResolveAccountResponse getAuthResult() {
    return authResult;
  }

  @Override public final void writeToParcel(Parcel dest, int flags) {
    // The field ids here must stay in step with SignInResponseCreator, because a renumbered id
    // would be skipped as unknown on the other side and come back as 0 or null.
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, versionCode);
    // A null connectionResult is left out of the parcel because the last argument is false.
    SafeParcelWriter.writeParcelable(dest, 2, connectionResult, flags, false);
    SafeParcelWriter.writeParcelable(dest, 3, authResult, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
