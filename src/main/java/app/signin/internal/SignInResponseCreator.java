package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import account.AccountResponse;
import common.ConnectResult;
import safeparcel.SafeParcelReader;

public final class SignInResponseCreator implements Parcelable.Creator {

    /**
     * Field order in the parcel does not matter: each id is matched as it comes. Id 1 is the
     * version code, 2 the ConnectResult and 3 the AccountResponse. Other ids go to t. Fields that
     * never appear stay 0 or null, and are passed to the constructor that way.
     */
    @Override public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.u(parcel);
        int versionCode = 0;
        ConnectResult connectionResult = null;
        AccountResponse authResult = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.o(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.t(parcel, readHeader);
                    } else {
                        authResult = (AccountResponse) SafeParcelReader.createParcelable(
                                parcel, readHeader, AccountResponse.CREATOR);
                    }
                } else {
                    connectionResult = (ConnectResult) SafeParcelReader.createParcelable(
                            parcel, readHeader, ConnectResult.CREATOR);
                }
            } else {
                versionCode = SafeParcelReader.q(parcel, readHeader);
            }
        }
        SafeParcelReader.h(parcel, validateObjectHeader);
        return new SignInResponse(versionCode, connectionResult, authResult);
    }

    @Override public final Object[] newArray(int size) {
        return new SignInResponse[size];
    }
}
