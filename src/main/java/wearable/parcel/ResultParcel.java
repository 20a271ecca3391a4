/*
 * Parcelable carrying a result made of an int code in field 2 and a FilterRepository in field 3.
 * The repository is written nested, with the caller's flags.
 */
package wearable.parcel;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;

public final class ResultParcel extends ParcelableBase {
    
    public static final Parcelable.Creator<ResultParcel> CREATOR = new DialogClickListener(15);
    
    public final int code;
    
    public final FilterRepository data;
    
    public ResultParcel(int code, FilterRepository data) {
        this.code = code;
        this.data = data;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeParcelable(parcel, 3, this.data, flags);
        ParcelWriter.finishHeader(parcel, header);
    }
}
