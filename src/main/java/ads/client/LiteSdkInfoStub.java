/*
 * Service side of LiteSdkInfo. b4 maps transaction code 1 to getLiteSdkVersion and code 2 to
 * getAdapterCreator, writing a no-exception marker before each result. asInterface gives callers a
 * LiteSdkInfo for a binder.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.j5_2;
import com.google.android.gms.internal.ads.k5_2;
import com.google.android.gms.internal.ads.la_2;

public abstract class LiteSdkInfoStub extends j5_2 implements LiteSdkInfo {
    public static LiteSdkInfo asInterface(IBinder iBinder) {
        // A null binder yields null, not a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        // Within the same process the binder's own local object is returned directly. Otherwise
        // calls go through a LiteSdkInfoProxy using the same descriptor.
        return queryLocalInterface instanceof LiteSdkInfo ? (LiteSdkInfo) queryLocalInterface : new LiteSdkInfoProxy(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo", 4);
    }

    @Override // com.google.android.gms.internal.ads.j5_2
    public final boolean b4(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                // Any other code returns false and writes nothing to the reply.
                return false;
            }
            la_2 adapterCreator = getAdapterCreator();
            reply.writeNoException();
            k5_2.e(reply, adapterCreator);
        } else {
            LiteSdkVersionParcel liteSdkVersion = getLiteSdkVersion();
            reply.writeNoException();
            k5_2.d(reply, liteSdkVersion);
        }
        return true;
    }

    public LiteSdkInfoStub(String descriptor) {
        super(descriptor);
    }
}
