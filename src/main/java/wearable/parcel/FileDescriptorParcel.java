/*
 * Parcelable carrying an int code in field 2 and a ParcelFileDescriptor in field 3.
 */
package wearable.parcel;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import parcelable.ParcelableBase;

public final class FileDescriptorParcel extends ParcelableBase {
    
    public static final Parcelable.Creator<FileDescriptorParcel> CREATOR = new DialogClickListener(5);
    
    public final int code;
    
    public final ParcelFileDescriptor descriptor;
    
    public FileDescriptorParcel(int code, ParcelFileDescriptor descriptor) {
        this.code = code;
        this.descriptor = descriptor;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        // Adds bit 1, Parcelable.PARCELABLE_WRITE_RETURN_VALUE, to the caller's flags. When that
        // flag reaches ParcelFileDescriptor's own write, the descriptor is closed after it is
        // written.
        ParcelWriter.writeParcelable(parcel, 3, this.descriptor, flags | 1);
        ParcelWriter.finishHeader(parcel, header);
    }
}
