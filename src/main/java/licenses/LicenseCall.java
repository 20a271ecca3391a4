/*
 * Runs one call against the OSS licenses binder service through an OssLicensesServiceClient and
 * hands the reply to the ResultListener. Kind 0 sends one license's name as transaction 4 and gets
 * a string back. Kind 1 sends a list as transaction 5 and reads an ArrayList back. The second
 * constructor always sets kind 2, which hands the client and listener to the registration's remote
 * call. Each binder call holds the client's monitor for its whole exchange, and any failure,
 * including a missing service, is rethrown unchecked.
 */
package licenses;

import api.ApiClient;

import registration.ApiCallRegistration;

import tasks.ResultListener;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.wv;

import java.util.ArrayList;
import java.util.List;

import model.License;
import model.ModelTypes;

import remote.ContextHolder;

import shared.Feature;

/**
 * Call to the remote OSS licenses service: kind 0 sends a {@link License},
 * kind 1 a list of licenses; otherwise the registered remote call runs.
 */
public final class LicenseCall extends wv {

    public final int kind;
    public final Object payload;

    public LicenseCall(int kind, Object payload) {
        super();
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void b(
            ApiClient client,
            ResultListener resultConsumer) {
        try {
            switch (kind) {
                case 0: {
                    // Holding the client's monitor keeps one transaction per client at a time. A
                    // null service means the client is not connected or is dead, and becomes a
                    // RemoteException.
                    OssLicensesServiceClient proxy = (OssLicensesServiceClient) client;
                    License info = (License) payload;
                    String result;
                    synchronized (proxy) {
                        LicenseServiceProxy service = proxy.getLicenseService();
                        if (service == null) {
                            throw new RemoteException("no service for getLicenseDetail call");
                        }
                        // Only the license's name is sent. No other License field goes into the
                        // request.
                        String name = info.name;
                        Parcel data = Parcel.obtain();
                        data.writeInterfaceToken("com.google.android.gms.oss.licenses.IOSSLicenseService");
                        data.writeString(name);
                        // transact recycles the request parcel. The reply is recycled here once
                        // its value has been read.
                        Parcel reply = service.transact(data, 4);
                        result = reply.readString();
                        reply.recycle();
                    }
                    resultConsumer.setResult(result);
                    return;
                }
                case 1: {
                    OssLicensesServiceClient proxy = (OssLicensesServiceClient) client;
                    List licenses = (List) payload;
                    ArrayList result;
                    synchronized (proxy) {
                        LicenseServiceProxy service = proxy.getLicenseService();
                        if (service == null) {
                            throw new RemoteException("no service for getLicenseDetail call");
                        }
                        Parcel data = Parcel.obtain();
                        data.writeInterfaceToken("com.google.android.gms.oss.licenses.IOSSLicenseService");
                        data.writeList(licenses);
                        Parcel reply = service.transact(data, 5);
                        // The ModelTypes class loader is needed so that the parcelled license
                        // objects in the reply can be re-created.
                        result = reply.readArrayList(ModelTypes.CLASS_LOADER);
                        reply.recycle();
                    }
                    resultConsumer.setResult(result);
                    return;
                }
                default: {
                    ContextHolder appClient = (ContextHolder) ((ApiCallRegistration) payload).remoteCall;
                    appClient.invoke(client, resultConsumer);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The throw keyword lets the method compile, but sneakyThrow never returns, so the
            // original exception is what propagates.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds a kind-2 call around a registration. a is true only when features are given and the
     * call is required. For example, null features with required true gives false.
     */
    public LicenseCall(ApiCallRegistration appContainer, Feature[] featureArr, boolean required, int methodId) {
        super(0, 0);
        this.kind = 2;
        this.payload = appContainer;
        this.c = featureArr;
        this.a = featureArr != null && required;
        this.b = methodId;
    }
}
