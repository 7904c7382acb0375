package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import account.AccountRequest;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * Parcelable with a version code (field 1) and an AccountRequest (field 2). It is sent as the
 * first argument of requestSignInState.
 */
public final class AccountResult extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<AccountResult> CREATOR = new AccountResultCreator();

    final int resultCode;
    final AccountRequest account;

    AccountResult(
            int versionCode,
            AccountRequest account
    ) {
        resultCode = versionCode;
        this.account = account;
    }

    @Override public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, resultCode);
        SafeParcelWriter.writeParcelable(dest, 2, account, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
