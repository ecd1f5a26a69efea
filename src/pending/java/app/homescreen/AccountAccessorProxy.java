/*
 * Client-side binder proxy that fetches an Account from a remote service. getAccount() writes the
 * interface token, sends transaction 2 synchronously, rethrows any exception recorded in the
 * reply, and then reads the Account as a parcelable. asBinder() returns the wrapped remote binder.
 */
package app.homescreen;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.parcel.ParcelHelper;

public final class AccountAccessorProxy implements BufferingTimerCallback, IInterface {
    public final IBinder remote;

    public AccountAccessorProxy(IBinder remote) {
        this.remote = remote;
    }

    public final Account getAccount() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.common.internal.IAccountAccessor");
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(2, data, reply, 0);
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            // On a failure reply is recycled before rethrowing. data is recycled on every path.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        // The Account is read after the try block, so on success the reply is recycled only once
        // the Account has been read from it.
        Account account = (Account) ParcelHelper.readParcelable(reply, Account.CREATOR);
        reply.recycle();
        return account;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
