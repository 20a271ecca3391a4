/*
 * Client side of LiteSdkInfo over a remote binder. Each call sends an empty request parcel with
 * its transaction code, 2 for the adapter creator and 1 for the version, matching
 * LiteSdkInfoStub.b4. It then reads the answer from the reply and recycles the reply before
 * returning.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ja_2;
import com.google.android.gms.internal.ads.k5_2;
import com.google.android.gms.internal.ads.la_2;

public final class LiteSdkInfoProxy extends binder.BaseProxy implements LiteSdkInfo {
    @Override // ads.client.LiteSdkInfo
    public final la_2 getAdapterCreator() {
        Parcel reply = transactForResult(obtainData(), 2);
        la_2 adapterCreator = ja_2.c4(reply.readStrongBinder());
        reply.recycle();
        return adapterCreator;
    }

    @Override // ads.client.LiteSdkInfo
    public final LiteSdkVersionParcel getLiteSdkVersion() {
        Parcel reply = transactForResult(obtainData(), 1);
        LiteSdkVersionParcel version = (LiteSdkVersionParcel) k5_2.a(reply, LiteSdkVersionParcel.CREATOR);
        reply.recycle();
        return version;
    }

    public LiteSdkInfoProxy(IBinder iBinder, String descriptor, int flags) {
        super(iBinder, descriptor, flags);
    }
}
