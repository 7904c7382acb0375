package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import account.AccountRequest;
import safeparcel.SafeParcelReader;

public final class AccountResultCreator implements Parcelable.Creator {

    /**
     * Reads fields until the bound returned by u. Id 1 is the version code and id 2 the
     * AccountRequest. Other ids go to t. Absent fields leave 0 and null.
     */
    @Override public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.u(parcel);
        int versionCode = 0;
        AccountRequest account = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.o(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.t(parcel, readHeader);
                } else {
                    account = (AccountRequest) SafeParcelReader.createParcelable(parcel, readHeader, AccountRequest.CREATOR);
                }
            } else {
                versionCode = SafeParcelReader.q(parcel, readHeader);
            }
        }
        SafeParcelReader.h(parcel, validateObjectHeader);
        return new AccountResult(versionCode, account);
    }

    @Override public final Object[] newArray(int size) {
        return new AccountResult[size];
    }
}
