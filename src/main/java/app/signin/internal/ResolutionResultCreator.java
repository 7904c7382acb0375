package app.signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResolutionResultCreator implements Parcelable.Creator {

    /**
     * Reads tagged fields until dataPosition reaches the bound returned by validateObjectHeader, so
     * field order in the parcel does not matter. Ids other than 1 to 3 go to skipUnknownField.
     * Absent fields stay 0, 0 and null.
     */
    @Override public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Intent intent = null;
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    }
                } else {
                    statusCode = SafeParcelReader.readInt(parcel, header);
                }
            } else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResolutionResult(versionCode, statusCode, intent);
    }

    @Override public final Object[] newArray(int size) {
        return new ResolutionResult[size];
    }
}
