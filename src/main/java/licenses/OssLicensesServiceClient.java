/*
 * Connects to the OSS licenses service in Google Play services and turns its binder into a
 * LicenseServiceProxy. LicenseCall and LicenseDetailCall fetch the proxy through getLicenseService
 * and turn a null result into a RemoteException.
 */
package licenses;

import settings.ClientSettings;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.ConnectionCallbacks;
import api.ConnectionFailedListener;

import gmsclient.ServiceClient;

/**
 * Client for the OSS licenses service of Google Play services.
 */
public final class OssLicensesServiceClient extends ServiceClient {

    public OssLicensesServiceClient(
            Context context,
            Looper looper,
            int id,
            ClientSettings settings,
            ConnectionCallbacks callback,
            ConnectionFailedListener listener) {
        super(context, looper, id, settings, callback, listener);
    }

    @Override
    public final int getMinApkVersion() {
        return 12600000;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final IInterface createServiceInterface(IBinder service) {
        // A null binder gives no interface instead of a proxy around null.
        if (service == null) {
            return null;
        }
        // When the service lives in the same process, its local LicenseServiceProxy is reused.
        // Otherwise a new proxy wraps the remote binder.
        IInterface iin = service.queryLocalInterface("com.google.android.gms.oss.licenses.IOSSLicenseService");
        if (iin instanceof LicenseServiceProxy) {
            return (LicenseServiceProxy) iin;
        }
        return new LicenseServiceProxy(service);
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.oss.licenses.service.START";
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.oss.licenses.IOSSLicenseService";
    }

    /**
     * Returns a proxy to the service.
     *
     * @return the service proxy, or {@code null} if the service is dead or
     *         not connected.
     */
    public final LicenseServiceProxy getLicenseService() {
        // Returns null instead of throwing when the service object is dead or the client is not
        // connected. Callers must check for null before transacting.
        LicenseServiceProxy licenseService = null;
        try {
            licenseService = (LicenseServiceProxy)getService();
        } catch (DeadObjectException e) {
            // Ignore
        } catch (IllegalStateException e) {
            // Ignore
        }
        return licenseService;
    }
}
