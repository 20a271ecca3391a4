/*
 * Parcelable pairing an int code in field 2 with a FilterRepository written as a parcelable in
 * field 3, with the caller's flags passed on to that nested write.
 */
package wearable.parcel;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;

public final class ExtraParcel extends ParcelableBase {
    public static final Parcelable.Creator<ExtraParcel> CREATOR = new DialogClickListener(2);
    public final int code;
    public final FilterRepository extra;
    
    public ExtraParcel(int code, FilterRepository extra) {
        this.code = code;
        this.extra = extra;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeParcelable(parcel, 3, this.extra, flags);
        ParcelWriter.finishHeader(parcel, header);
    }
}
