package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import api.Result;

import com.google.android.gms.common.api.Status;

import java.util.List;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * Parcelable holding a scope list (field 1) and an optional error message (field 2).
 */
public final class ScopeResult extends AbstractSafeParcelable implements Result {

  @NonNull
  public static final Parcelable.Creator<ScopeResult> CREATOR = new ScopeResultCreator();

  private final List scopes;
  private final String errorMessage;

  public ScopeResult(
          List scopes,
          String errorMessage
  ) {
    this.scopes = scopes;
    this.errorMessage = errorMessage;
  }

  @Override public final Status a() {
    // A non-null error message maps to Status.f; a null message maps to Status.j.
    if (errorMessage != null){
      return Status.f;
    }

    return Status.j;
  }

  @Override public final void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.o(dest, 1, scopes, false);
    SafeParcelWriter.writeString(dest, 2, errorMessage, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
