/*
 * Client-side binder proxy: sends Parcels to a remote IBinder and hands back replies.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy implements RemoteService, IInterface {
    public final IBinder remote;

    public RemoteProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Consumes data, recycling it in every case; on success the caller owns and must recycle the
     * reply, on failure it is recycled before rethrowing.
     */
    public final Parcel transact(Parcel data, int transaction) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes a blocking call that waits for the reply; readException then rethrows
            // any exception the remote side wrote.
            remote.transact(transaction, data, reply, 0);
            reply.readException();
        } catch (RuntimeException | RemoteException ex) {
            reply.recycle();
            throw ex;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
