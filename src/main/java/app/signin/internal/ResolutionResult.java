/*
 * Carries a status code and an optional Intent across a parcel, together with a version code, and
 * exposes the code as a Status through the Result interface. writeToParcel writes the three fields
 * under ids 1 to 3. ResolutionResultCreator reads them back by the same ids in any order.
 */
package app.signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResolutionResult extends AbstractSafeParcelable implements Result {

  @NonNull
  public static final Parcelable.Creator<ResolutionResult> CREATOR = new ResolutionResultCreator();

  final int versionCode;
  private int statusCode;
  private Intent intent;

  ResolutionResult(
          int versionCode,
          int statusCode,
          Intent intent
  ) {
    this.versionCode = versionCode;
    this.statusCode = statusCode;
    this.intent = intent;
  }

  /**
   * Status code 0 maps to Status.RESULT_SUCCESS and every other code to Status.RESULT_CANCELED.
   */
  @Override public final Status getStatus() {
    if (statusCode == 0){
      return Status.RESULT_SUCCESS;
    }

    return Status.RESULT_CANCELED;
  }

  @Override public final void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, versionCode);
    SafeParcelWriter.writeInt(dest, 2, statusCode);
    // With the last argument false, a null intent writes no field at all, so reading it back
    // leaves intent null.
    SafeParcelWriter.writeParcelable(dest, 3, intent, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
