/*
 * Holds a list of scope strings and an optional message, reports a status that depends only on the
 * message, and parcels both as safe-parcel fields 1 and 2 for ScopeResultCreator.
 */
package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * Parcelable holding a scope list (field 1) and an optional error message (field 2).
 */
public final class ScopeResult extends AbstractSafeParcelable implements Result {

  @NonNull
  public static final Parcelable.Creator<ScopeResult> CREATOR = new ScopeResultCreator();

  /**
   * Raw List that is passed to writeStringList, so it is expected to hold only String elements.
   */
  private final List scopes;
  private final String errorMessage;

  public ScopeResult(
          List scopes,
          String errorMessage
  ) {
    this.scopes = scopes;
    this.errorMessage = errorMessage;
  }

  @Override public final Status getStatus() {
    // A non-null error message maps to Status.RESULT_SUCCESS; a null message maps to
    // Status.RESULT_CANCELED.
    if (errorMessage != null){
      return Status.RESULT_SUCCESS;
    }

    return Status.RESULT_CANCELED;
  }

  @Override public final void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // Both writes pass false, so a null list or message is left out of the parcel and comes back
    // null on the reading side.
    SafeParcelWriter.writeStringList(dest, 1, scopes, false);
    SafeParcelWriter.writeString(dest, 2, errorMessage, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
