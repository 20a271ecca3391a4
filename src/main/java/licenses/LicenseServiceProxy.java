package licenses;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy of {@code IOSSLicenseService} in the client process.
 * Callers fill the request {@link Parcel} and send it through
 * {@link #transact(Parcel, int)}.
 */
public final class LicenseServiceProxy implements IInterface {

    public final IBinder remote;

    public LicenseServiceProxy(IBinder binder) {
        this.remote = binder;
    }

    /**
     * Executes a binder transaction synchronously and recycles the sent parcel.
     *
     * @param send the parcel to transmit
     * @param opId the transaction code
     * @return the reply parcel (caller must recycle)
     * @throws RemoteException if the call fails
     */
    public final Parcel transact(Parcel send, int opId) throws RemoteException {
        // The reply parcel is owned by this method until it returns; on a runtime failure it is
        // recycled here, so the caller only recycles replies it actually receives.
        Parcel response = Parcel.obtain();
        try {
            remote.transact(opId, send, response, 0);
            // Rethrows any exception the remote side wrote into the reply before the caller reads
            // results.
            response.readException();
            return response;
        } catch (RuntimeException e) {
            response.recycle();
            throw e;
        } finally {
            // The sent parcel is always recycled, on success or failure, so callers must not reuse
            // or recycle it.
            send.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
