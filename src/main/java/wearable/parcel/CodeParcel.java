/*
 * Parcelable holding only an int code, written as field 2 behind a field header of size 4, inside
 * the begin and finish header pair.
 */
package wearable.parcel;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;

public final class CodeParcel extends ParcelableBase {
    
    public static final Parcelable.Creator<CodeParcel> CREATOR = new DialogClickListener(16);
    
    public final int code;
    
    public CodeParcel(int code) {
        this.code = code;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.finishHeader(parcel, header);
    }
}
