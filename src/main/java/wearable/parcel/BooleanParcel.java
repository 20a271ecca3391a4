/*
 * Parcelable carrying an int code and a boolean flag, written as fields 1 and 2. The boolean goes
 * out as the int 1 or 0.
 */
package wearable.parcel;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;

public final class BooleanParcel extends ParcelableBase {
    
    public static final Parcelable.Creator<BooleanParcel> CREATOR = new DialogClickListener(9);
    
    public final int code;
    
    public final boolean flag;
    
    public BooleanParcel(int code, boolean flag) {
        this.code = code;
        this.flag = flag;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Whatever beginHeader returns has to be passed to finishHeader to close the object, and
        // every field is written between those two calls.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        ParcelWriter.finishHeader(parcel, header);
    }
}
