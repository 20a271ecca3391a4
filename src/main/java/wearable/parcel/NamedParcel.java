/*
 * Parcelable holding an int code as field 2 and a string name as field 3, framed by the begin and
 * finish header calls with no field 1.
 */
package wearable.parcel;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;

public final class NamedParcel extends ParcelableBase {
    
    public static final Parcelable.Creator<NamedParcel> CREATOR = new DialogClickListener(7);
    
    public final int code;
    
    public final String name;
    
    public NamedParcel(int code, String name) {
        this.code = code;
        this.name = name;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeString(parcel, 3, this.name);
        ParcelWriter.finishHeader(parcel, header);
    }
}
