/*
 * Parcelable description of a node, made of an id, a display name, a hop count and a nearby flag,
 * written as fields 2 to 5. Equality and hashing depend on the id alone.
 */
package wearable.parcel;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;

public final class NodeInfo extends ParcelableBase {
    
    public static final Parcelable.Creator<NodeInfo> CREATOR = new DialogClickListener(11);
    
    public final String id;
    
    public final String name;
    
    public final int hops;
    
    public final boolean nearby;
    
    /**
     * The parameter order is id, hops, name, nearby, which differs from the field order and the
     * write order.
     */
    public NodeInfo(String id, int hops, String name, boolean nearby) {
        this.id = id;
        this.name = name;
        this.hops = hops;
        this.nearby = nearby;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof NodeInfo)) {
            return false;
        }
        NodeInfo other = (NodeInfo) obj;
        return other.id.equals(this.id);
    }
    
    @Override
    public final int hashCode() {
        // This agrees with equals because both use only the id.
        return this.id.hashCode();
    }
    
    @Override
    public final String toString() {
        // For example: Node{watch, id=n1, hops=1, isNearby=true}.
        return "Node{" + this.name + ", id=" + this.id + ", hops=" + this.hops + ", isNearby=" + this.nearby + "}";
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.id);
        ParcelWriter.writeString(parcel, 3, this.name);
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(this.hops);
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.nearby ? 1 : 0);
        ParcelWriter.finishHeader(parcel, header);
    }
}
