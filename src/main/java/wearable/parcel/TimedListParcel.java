/*
 * Parcelable with an int code in field 2, a long time in field 3 and a list in field 4. The long's
 * field header gives size 8 and the int's gives size 4, each matching the bytes written right
 * after it.
 */
package wearable.parcel;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import parcelable.ParcelableBase;

public final class TimedListParcel extends ParcelableBase {
    
    public static final Parcelable.Creator<TimedListParcel> CREATOR = new DialogClickListener(20);
    
    public final int code;
    
    public final long time;
    
    public final List items;
    
    public TimedListParcel(int code, long time, ArrayList items) {
        this.code = code;
        this.time = time;
        this.items = items;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeFieldHeader(parcel, 3, 8);
        parcel.writeLong(this.time);
        ParcelWriter.writeList(parcel, 4, this.items);
        ParcelWriter.finishHeader(parcel, header);
    }
}
