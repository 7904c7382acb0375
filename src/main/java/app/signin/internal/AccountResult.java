/*
 * Carries a version code and a ResolveAccountRequest across a binder call by writing them as
 * tagged safe-parcel fields, which AccountResultCreator reads back by id.
 */
package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.ResolveAccountRequest;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable with a version code (field 1) and a ResolveAccountRequest (field 2). It is sent as the
 * first argument of requestSignInState.
 */
public final class AccountResult extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<AccountResult> CREATOR = new AccountResultCreator();

    final int versionCode;
    final ResolveAccountRequest account;

    AccountResult(
            int versionCode,
            ResolveAccountRequest account
    ) {
        this.versionCode = versionCode;
        this.account = account;
    }

    @Override public final void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader returns the header position that finishObjectHeader patches with the
        // total length; the reader uses that length as its loop bound, so the two calls must
        // bracket every field write.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, versionCode);
        // With the last argument false, a null account is left out of the parcel rather than
        // written as a null field.
        SafeParcelWriter.writeParcelable(dest, 2, account, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
