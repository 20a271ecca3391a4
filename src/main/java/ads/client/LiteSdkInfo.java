/*
 * Binder interface that returns the lite SDK's adapter creator and version parcel.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.la_2;

public interface LiteSdkInfo extends IInterface {
    la_2 getAdapterCreator();

    LiteSdkVersionParcel getLiteSdkVersion();
}
