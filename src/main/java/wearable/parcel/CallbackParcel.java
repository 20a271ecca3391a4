/*
 * Parcelable pairing an int code in field 2 with a ListDelegate written as a parcelable in field
 * 3; no field 1 is written. The caller's flags are passed on unchanged to the nested write.
 */
package wearable.parcel;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;

public final class CallbackParcel extends ParcelableBase {
    
    public static final Parcelable.Creator<CallbackParcel> CREATOR = new DialogClickListener(12);
    
    public final int code;
    
    public final ListDelegate callback;
    
    public CallbackParcel(int code, ListDelegate listDelegate) {
        this.code = code;
        this.callback = listDelegate;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeParcelable(parcel, 3, this.callback, flags);
        ParcelWriter.finishHeader(parcel, header);
    }
}
