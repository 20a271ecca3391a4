/*
 * Sends a single license name string to the OSS licenses binder service and passes the string
 * reply to the ResultListener. The only difference between kinds is the transaction code: 0 uses
 * code 3, and any other value uses code 2. Each exchange holds the client's monitor, a missing
 * service becomes a RemoteException, and every exception leaves unchecked through sneakyThrow.
 */
package licenses;

import api.ApiClient;

import tasks.ResultListener;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.wv;

/**
 * Call to the remote OSS licenses service that sends a license name and
 * delivers the string reply; {@code kind} selects the transaction.
 */
public final class LicenseDetailCall extends wv {

    public final int kind;
    public final String licenseName;

    public LicenseDetailCall(String licenseName, int kind) {
        super();
        this.kind = kind;
        this.licenseName = licenseName;
    }

    @Override
    public final void b(
            ApiClient client,
            ResultListener resultConsumer) {
        try {
            switch (kind) {
                case 0: {
                    OssLicensesServiceClient proxy = (OssLicensesServiceClient) client;
                    // The name is read from the final field, so the value sent is the one given to
                    // the constructor.
                    String name = licenseName;
                    String result;
                    synchronized (proxy) {
                        LicenseServiceProxy service = proxy.getLicenseService();
                        if (service == null) {
                            throw new RemoteException("no service for getLicenseDetail call");
                        }
                        // The interface token must match the descriptor that
                        // OssLicensesServiceClient reports, or the remote side would not accept
                        // the request.
                        Parcel data = Parcel.obtain();
                        data.writeInterfaceToken("com.google.android.gms.oss.licenses.IOSSLicenseService");
                        data.writeString(name);
                        Parcel reply = service.transact(data, 3);
                        result = reply.readString();
                        // The request parcel is already recycled by transact, so only the reply is
                        // recycled here.
                        reply.recycle();
                    }
                    resultConsumer.setResult(result);
                    return;
                }
                // Every kind other than 0 comes here, so a mistyped kind silently sends
                // transaction 2.
                default: {
                    OssLicensesServiceClient proxy = (OssLicensesServiceClient) client;
                    String name = licenseName;
                    String result;
                    synchronized (proxy) {
                        LicenseServiceProxy service = proxy.getLicenseService();
                        if (service == null) {
                            throw new RemoteException("no service for getLicenseDetail call");
                        }
                        Parcel data = Parcel.obtain();
                        data.writeInterfaceToken("com.google.android.gms.oss.licenses.IOSSLicenseService");
                        data.writeString(name);
                        Parcel reply = service.transact(data, 2);
                        result = reply.readString();
                        reply.recycle();
                    }
                    resultConsumer.setResult(result);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
