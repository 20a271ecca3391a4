/*
 * Parcelable numbered from 1: the int code is field 1 and the list is field 2, written by
 * ParcelWriter.writeList. The stored list is the caller's own ArrayList, not a copy.
 */
package wearable.parcel;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import parcelable.ParcelableBase;

public final class ListParcel extends ParcelableBase {
    
    public static final Parcelable.Creator<ListParcel> CREATOR = new DialogClickListener(4);
    
    public final int code;
    
    public final List items;
    
    public ListParcel(ArrayList items, int code) {
        this.code = code;
        this.items = items;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeList(parcel, 2, this.items);
        ParcelWriter.finishHeader(parcel, header);
    }
}
