/*
 * Client side of a Binder interface. Each method writes the interface token and its arguments into
 * a fresh request Parcel, then sends them over the shared binder field with a fixed transaction
 * code. It then rethrows any exception the remote side recorded and reads one int from the reply.
 * Boolean results treat any nonzero reply as true, and both Parcels are recycled in finally blocks
 * even when the call throws.
 */
package remote.proxy;

import ipc.ParcelHelper;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import callback.DataFragment;

public final class ServiceProxy implements RemoteService {
    
    /**
     * Every method goes through this field, so it must be assigned before any call; a null binder
     * makes transact throw NullPointerException.
     */
    public IBinder binder;
    
    @Override
    public final IBinder asBinder() {
        return binder;
    }
    
    public final boolean sendUri(DataFragment fragment, Uri uri) throws RemoteException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            // The token goes first so the receiving side can check that the request is meant for
            // the interface named by DESCRIPTOR.
            in.writeInterfaceToken(DESCRIPTOR);
            in.writeStrongInterface(fragment);
            ParcelHelper.writeValue(in, uri);
            // Flag 0 makes this a blocking two-way call, so the reply Parcel is filled by the time
            // transact returns; code 7 selects which remote method runs.
            binder.transact(7, in, out, 0);
            // This has to come before reading the int: a reply that carries an exception is
            // rethrown here instead of being read as the result.
            out.readException();
            return out.readInt() != 0;
        } finally {
            out.recycle();
            in.recycle();
        }
    }
    
    public final boolean sendUriWithExtras(DataFragment fragment, Uri uri, Bundle extras) throws RemoteException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            in.writeInterfaceToken(DESCRIPTOR);
            in.writeStrongInterface(fragment);
            ParcelHelper.writeValue(in, uri);
            ParcelHelper.writeValue(in, extras);
            binder.transact(11, in, out, 0);
            out.readException();
            return out.readInt() != 0;
        } finally {
            out.recycle();
            in.recycle();
        }
    }
    
    public final boolean queryFlag() throws RemoteException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            in.writeInterfaceToken(DESCRIPTOR);
            // The only argument after the token is a single long of zero.
            in.writeLong(0);
            binder.transact(2, in, out, 0);
            out.readException();
            return out.readInt() != 0;
        } finally {
            out.recycle();
            in.recycle();
        }
    }
    
    public final int startSession(DataFragment session, String tag, Bundle param) throws RemoteException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            in.writeInterfaceToken(DESCRIPTOR);
            in.writeStrongInterface(session);
            in.writeString(tag);
            ParcelHelper.writeValue(in, param);
            binder.transact(8, in, out, 0);
            out.readException();
            return out.readInt();
        } finally {
            out.recycle();
            in.recycle();
        }
    }
    
    public final boolean registerCallback(DataFragment fragment) throws RemoteException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            in.writeInterfaceToken(DESCRIPTOR);
            in.writeStrongInterface(fragment);
            binder.transact(3, in, out, 0);
            out.readException();
            return out.readInt() != 0;
        } finally {
            out.recycle();
            in.recycle();
        }
    }
}
