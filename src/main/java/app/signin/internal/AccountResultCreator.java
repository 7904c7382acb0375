/*
 * Rebuilds an AccountResult from a safe parcel, reversing AccountResult.writeToParcel, and serves
 * as that class's CREATOR.
 */
package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ResolveAccountRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountResultCreator implements Parcelable.Creator {

    /**
     * Reads fields until the bound returned by validateObjectHeader. Id 1 is the version code and
     * id 2 the ResolveAccountRequest. Other ids go to skipUnknownField. Absent fields leave 0 and
     * null.
     */
    @Override public final Object createFromParcel(Parcel parcel) {
        // Returns the absolute end position of this object, which is the header's length added to
        // the position just after it; reading stops there even if more data follows in the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        ResolveAccountRequest account = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    account = SafeParcelReader.createParcelable(parcel, header, ResolveAccountRequest.CREATOR);
                }
            } else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if the loop did not stop exactly at end, so a field whose declared size disagrees
        // with its content is rejected instead of misaligning later reads.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AccountResult(versionCode, account);
    }

    @Override public final Object[] newArray(int size) {
        return new AccountResult[size];
    }
}
