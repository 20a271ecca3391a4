/*
 * Client-side proxy that forwards MobileAdsSettingManager calls to a remote binder under the
 * IMobileAdsSettingManager descriptor. Each method gets a request parcel, writes its arguments in
 * a fixed order and sends it with a fixed transaction code. Every method but getAdapterStatuses
 * sends with transactVoid and returns nothing; getAdapterStatuses is the one that reads a reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.k5_2;
import com.google.android.gms.internal.ads.la_2;
import com.google.android.gms.internal.ads.t9_2;
import com.google.android.gms.internal.ads.x9_2;

import java.util.ArrayList;
import java.util.List;

public final class MobileAdsSettingsProxy extends binder.BaseProxy implements MobileAdsSettingManager {
    public MobileAdsSettingsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager", 4);
    }

    @Override // ads.client.MobileAdsSettingManager
    public final List getAdapterStatuses() {
        Parcel reply = transactForResult(obtainData(), 13);
        // The reply holds a typed list built with t9_2.CREATOR. The reply is recycled only after
        // the list has been built from it.
        ArrayList list = reply.createTypedArrayList(t9_2.CREATOR);
        reply.recycle();
        return list;
    }

    @Override // ads.client.MobileAdsSettingManager
    public final void initialize() {
        // Code 1 carries no arguments. Each method's code selects the remote operation, so codes
        // must not be changed or reused across methods.
        transactVoid(obtainData(), 1);
    }

    @Override // ads.client.MobileAdsSettingManager
    public final void setAdapterCreator(la_2 adapterCreator) {
        Parcel data = obtainData();
        k5_2.e(data, adapterCreator);
        transactVoid(data, 11);
    }

    @Override // ads.client.MobileAdsSettingManager
    public final void setAppEventListener(dynamic.ObjectWrapper wrapper, String text) {
        Parcel data = obtainData();
        data.writeString(null);
        k5_2.e(data, wrapper);
        transactVoid(data, 6);
    }

    @Override // ads.client.MobileAdsSettingManager
    public final void setAppSettings(AppSettingsParcel settings) {
        Parcel data = obtainData();
        k5_2.c(data, settings);
        transactVoid(data, 14);
    }

    @Override // ads.client.MobileAdsSettingManager
    public final void setAppVolume(float f) {
        Parcel data = obtainData();
        // The volume float is written raw, with no range check on this side.
        data.writeFloat(f);
        transactVoid(data, 2);
    }

    @Override // ads.client.MobileAdsSettingManager
    public final void setPluginName(String str) {
        Parcel data = obtainData();
        data.writeString(str);
        transactVoid(data, 18);
    }

    @Override // ads.client.MobileAdsSettingManager
    public final void setVideoOptions(x9_2 videoOptions) {
        Parcel data = obtainData();
        k5_2.e(data, videoOptions);
        transactVoid(data, 12);
    }
}
