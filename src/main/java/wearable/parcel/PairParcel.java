/*
 * Parcelable holding two ints, first as field 2 and second as field 3, each after a field header
 * giving size 4 for the int that follows.
 */
package wearable.parcel;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;

public final class PairParcel extends ParcelableBase {
    
    public static final Parcelable.Creator<PairParcel> CREATOR = new DialogClickListener(18);
    
    public final int first;
    
    public final int second;
    
    public PairParcel(int first, int second) {
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.first);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.second);
        ParcelWriter.finishHeader(parcel, header);
    }
}
