/*
 * Parcelable pairing an int id, written as field 2 behind a field header of size 4, with a string
 * name written as field 3 through ParcelWriter.writeString.
 */
package wearable.parcel;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;

public final class NamedIdParcel extends ParcelableBase {
    
    public static final Parcelable.Creator<NamedIdParcel> CREATOR = new DialogClickListener(14);
    
    public final int id;
    
    public final String name;
    
    public NamedIdParcel(int id, String name) {
        this.id = id;
        this.name = name;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.id);
        ParcelWriter.writeString(parcel, 3, this.name);
        ParcelWriter.finishHeader(parcel, header);
    }
}
