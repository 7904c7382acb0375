/*
 * Client side of the sign-in service over binder. Each method fills a data parcel in the order the
 * service reads it and sends the parcel with its own transaction code.
 */
package app.signin.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.ParcelUtils;

import com.google.android.gms.common.internal.IAccountAccessor;

public final class SignInServiceProxy extends BaseProxy implements IInterface {

    SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void startSignIn(IAccountAccessor accountAccessor, int flags, boolean b)
            throws RemoteException {
        Parcel pa = obtainData();
        // The write order of interface, then int, then boolean belongs to transaction 9.
        // Reordering the writes would misalign the remote read.
        ParcelUtils.writeStrongInterface(pa, accountAccessor);
        pa.writeInt(flags);
        ParcelUtils.writeBoolean(pa, b);
        transact(9, pa);
    }

    public final void requestSignInState(AccountResult account, SignInCallbacks callbacks)
            throws RemoteException {
        Parcel pa = obtainData();
        ParcelUtils.writeParcelable(pa, account);
        ParcelUtils.writeStrongInterface(pa, callbacks);
        transact(12, pa);
    }

    public final void requestAccountCheck(int code) throws RemoteException {
        Parcel pa = obtainData();
        pa.writeInt(code);
        transact(7, pa);
    }
}
