/*
 * Serves as the binder end of RemoteCallback, receiving transactions from another process and
 * turning transaction code 1 into a call to the wrapped callback's onResult.
 */
package ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallbackStub extends Binder implements IRemoteCallback {

    public static final int ZERO = 0;

    public final RemoteCallback callback;

    public RemoteCallbackStub(RemoteCallback remoteCallback) {
        callback = remoteCallback;
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        String descriptor = DESCRIPTOR;
        // Codes 1 through 16777215 (the user transaction range) must carry the interface token.
        // System codes such as INTERFACE_TRANSACTION skip this check.
        if (code >= 1 && code <= 16777215) {
            in.enforceInterface(descriptor);
        }

        if (code == IBinder.INTERFACE_TRANSACTION) {
            out.writeString(descriptor);
            return true;
        } else if (code == 1) {
            int resultCode = in.readInt();
            // A leading int marks whether a Bundle follows, and zero yields a null result.
            Bundle bundle = in.readInt() != 0 ? Bundle.CREATOR.createFromParcel(in) : null;
            callback.onResult(resultCode, bundle);
            return true;
        } else {
            // Any code other than 1 or INTERFACE_TRANSACTION goes to Binder's default handling.
            return super.onTransact(code, in, out, flags);
        }
    }
}
