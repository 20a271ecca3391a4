/*
 * Parcelable pairing an int code in field 2 with a NodeInfo written as a parcelable in field 3,
 * with the caller's flags passed on to the nested write.
 */
package wearable.parcel;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;

public final class NodeReferenceParcel extends ParcelableBase {
    
    public static final Parcelable.Creator<NodeReferenceParcel> CREATOR = new DialogClickListener(6);
    
    public final int code;
    
    public final NodeInfo node;
    
    public NodeReferenceParcel(int code, NodeInfo node) {
        this.code = code;
        this.node = node;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeParcelable(parcel, 3, this.node, flags);
        ParcelWriter.finishHeader(parcel, header);
    }
}
