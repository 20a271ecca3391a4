/*
 * Minimal IInterface wrapper that keeps a binder and a fixed service descriptor string and returns
 * the binder from asBinder. DataMapHolder checks for this type on a binder's local interface.
 */
package wearable.parcel;

import android.os.IBinder;
import android.os.IInterface;

public final class WearableServiceProxy implements IInterface {
    
    public final IBinder binder;
    
    public final String descriptor;
    
    public WearableServiceProxy(IBinder binder) {
        this.binder = binder;
        this.descriptor = "com.google.android.gms.wearable.internal.IWearableService";
    }
    
    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
