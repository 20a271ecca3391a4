/*
 * Binder-facing callback with a no-argument ready signal and a way to deliver a result.
 */
package wearable.parcel;

import android.os.IInterface;

public interface ReadyListener extends IInterface {
    
    void onReady();

    void onResult(ResultParcel resultParcel);
}
