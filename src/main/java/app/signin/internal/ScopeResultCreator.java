/*
 * Decodes a ScopeResult from a safe parcel by matching each field header's id, reversing
 * ScopeResult.writeToParcel, and is installed as ScopeResult.CREATOR.
 */
package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeResultCreator implements Parcelable.Creator {

    /**
     * Field 1 fills the list and field 2 the message. Other ids go to skipUnknownField. An absent
     * message stays null, so the result then reports Status.RESULT_CANCELED.
     */
    @Override public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null rather than empty when field 1 is absent, so ScopeResult may hold a null
        // list.
        ArrayList scopes = null;
        String errorMessage = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    // Advances past the field by the size in its header, which keeps the loop
                    // aligned with the next header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    errorMessage = SafeParcelReader.createString(parcel, header);
                }
            } else {
                scopes = SafeParcelReader.createStringList(parcel, header);
            }
        }
        // Rejects a parcel whose position is not exactly at end after the loop.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ScopeResult(scopes, errorMessage);
    }

    @Override public final Object[] newArray(int size) {
        return new ScopeResult[size];
    }
}
