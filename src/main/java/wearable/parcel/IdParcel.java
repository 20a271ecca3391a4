/*
 * Parcelable with a single int id, written as field 2 behind a field header of size 4, between the
 * begin and finish header calls.
 */
package wearable.parcel;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;

public final class IdParcel extends ParcelableBase {
    
    public static final Parcelable.Creator<IdParcel> CREATOR = new DialogClickListener(19);
    
    public final int id;
    
    public IdParcel(int id) {
        this.id = id;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.id);
        ParcelWriter.finishHeader(parcel, header);
    }
}
