/*
 * Parcelable with an int code in field 1, an int length in field 2 and a byte array payload in
 * field 3. The constructor takes the payload first. The array is kept by reference, and the length
 * is stored separately rather than computed from it.
 */
package wearable.parcel;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;

public final class PayloadParcel extends ParcelableBase {
    
    public static final Parcelable.Creator<PayloadParcel> CREATOR = new DialogClickListener(17);
    
    public final int code;
    
    public final int length;
    
    public final byte[] payload;
    
    public PayloadParcel(byte[] payload, int code, int length) {
        this.code = code;
        this.length = length;
        this.payload = payload;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.length);
        ParcelWriter.writeByteArray(parcel, 3, this.payload);
        ParcelWriter.finishHeader(parcel, header);
    }
}
