/*
 * Parcelable holding a key and a tag string as fields 2 and 3 and a long timestamp as field 4. The
 * timestamp's header gives size 8 to match the long that follows, and field 1 is never written.
 */
package wearable.parcel;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;

public final class TimestampedKeyParcel extends ParcelableBase {
    
    public static final Parcelable.Creator<TimestampedKeyParcel> CREATOR = new DialogClickListener(13);
    
    public final String key;
    
    public final String tag;
    
    public final long timestamp;
    
    public TimestampedKeyParcel(String key, String tag, long timestamp) {
        this.key = key;
        this.tag = tag;
        this.timestamp = timestamp;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.key);
        ParcelWriter.writeString(parcel, 3, this.tag);
        ParcelWriter.writeFieldHeader(parcel, 4, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.finishHeader(parcel, header);
    }
}
