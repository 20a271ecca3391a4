/*
 * Parcelable pairing an int code in field 2 with a list written by ParcelWriter.writeList as field
 * 3. The constructor takes the list before the code and keeps the caller's list itself, so later
 * changes to that list show up in what is written.
 */
package wearable.parcel;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import parcelable.ParcelableBase;

public final class IntListParcel extends ParcelableBase {
    
    public static final Parcelable.Creator<IntListParcel> CREATOR = new DialogClickListener(1);
    
    public final int code;
    
    public final List items;
    
    public IntListParcel(ArrayList items, int code) {
        this.code = code;
        this.items = items;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeList(parcel, 3, this.items);
        ParcelWriter.finishHeader(parcel, header);
    }
}
