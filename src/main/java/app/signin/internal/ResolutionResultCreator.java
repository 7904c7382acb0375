package app.signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class ResolutionResultCreator implements Parcelable.Creator {

    /**
     * Reads tagged fields until dataPosition reaches the bound returned by u, so field order in
     * the parcel does not matter. Ids other than 1 to 3 go to t. Absent fields stay 0, 0 and null.
     */
    @Override public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.u(parcel);
        int versionCode = 0;
        Intent intent = null;
        int statusCode = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.o(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.t(parcel, readHeader);
                    } else {
                        intent = (Intent) SafeParcelReader.createParcelable(parcel, readHeader, Intent.CREATOR);
                    }
                } else {
                    statusCode = SafeParcelReader.q(parcel, readHeader);
                }
            } else {
                versionCode = SafeParcelReader.q(parcel, readHeader);
            }
        }
        SafeParcelReader.h(parcel, validateObjectHeader);
        return new ResolutionResult(versionCode, statusCode, intent);
    }

    @Override public final Object[] newArray(int size) {
        return new ResolutionResult[size];
    }
}
