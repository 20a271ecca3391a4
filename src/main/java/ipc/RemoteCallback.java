/*
 * Lets a callback travel between processes as a binder. The first time the object is written to a
 * parcel, it creates a stub once under a lock and reuses it after that. The stub routes incoming
 * results to onResult, which subclasses override and which by default ignores them.
 */
package ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class RemoteCallback implements Parcelable {

    public IRemoteCallback binder;

    public RemoteCallback() {
    }

    public void onResult(int resultCode, Bundle result) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        synchronized (this) {
            if (binder == null) {
                binder = new RemoteCallbackStub(this);
            }
            dest.writeStrongBinder(binder.asBinder());
        }
    }

    public static final Creator<RemoteCallback> CREATOR = new RemoteCallbackCreator(0);
}
