package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import account.AccountResponse;
import common.ConnectResult;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * Payload of onSignInResult: a version code (field 1), a ConnectResult (field 2) and an
 * AccountResponse (field 3).
 */
public final class SignInResponse extends AbstractSafeParcelable {

  @NonNull
  public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();

  final int resultCode;
  private final ConnectResult connectionResult;
  private final AccountResponse authResult;

  SignInResponse(
          int versionCode,
          ConnectResult connectionResult,
          AccountResponse authResult
  ) {
    resultCode = versionCode;
    this.connectionResult = connectionResult;
    this.authResult = authResult;
  }

  /**
   * Null when field 2 was absent from the parcel.
   */
  public final ConnectResult getConnectionResult() {
    return connectionResult;
  }

  /**
   * Null when field 3 was absent from the parcel.
   */
  public final AccountResponse getAuthResult() {
    return authResult;
  }

  @Override public final void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, resultCode);
    SafeParcelWriter.writeParcelable(dest, 2, connectionResult, flags, false);
    SafeParcelWriter.writeParcelable(dest, 3, authResult, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
