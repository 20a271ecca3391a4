/*
 * Parcelable pairing an int code as field 2 with a text string as field 3, written through
 * ParcelWriter.writeString.
 */
package wearable.parcel;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;

public final class StringParcel extends ParcelableBase {
    
    public static final Parcelable.Creator<StringParcel> CREATOR = new DialogClickListener(3);
    
    public final int code;
    
    public final String text;
    
    public StringParcel(int code, String text) {
        this.code = code;
        this.text = text;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeString(parcel, 3, this.text);
        ParcelWriter.finishHeader(parcel, header);
    }
}
