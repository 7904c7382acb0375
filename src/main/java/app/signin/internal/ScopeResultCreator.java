package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class ScopeResultCreator implements Parcelable.Creator {

    /**
     * Field 1 fills the list and field 2 the message. Other ids go to t. An absent message stays
     * null, so the result then reports Status.j.
     */
    @Override public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.u(parcel);
        ArrayList arrayList = null;
        String str = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.o(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.t(parcel, readHeader);
                } else {
                    str = SafeParcelReader.d(parcel, readHeader);
                }
            } else {
                arrayList = SafeParcelReader.e(parcel, readHeader);
            }
        }
        SafeParcelReader.h(parcel, validateObjectHeader);
        return new ScopeResult(arrayList, str);
    }

    @Override public final Object[] newArray(int size) {
        return new ScopeResult[size];
    }
}
