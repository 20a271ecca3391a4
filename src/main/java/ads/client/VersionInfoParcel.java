/*
 * Holds a version code, a sequence number, a name and an expiration time, and writes them as
 * parcel fields 1 to 4.
 */
package ads.client;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelableBase;

public final class VersionInfoParcel extends SafeParcelableBase {
    public static final Parcelable.Creator<VersionInfoParcel> CREATOR = new ClientParcelCreator(9);
    public final int versionCode;

    public final int sequence;

    public final String name;

    public final long expirationTime;

    /**
     * The constructor takes expirationTime before name, while writeToParcel writes name as field 3
     * and expirationTime as field 4. Callers must follow the parameter order, not the field ids.
     */
    public VersionInfoParcel(int versionCode, int sequence, long expirationTime, String name) {
        this.versionCode = versionCode;
        this.sequence = sequence;
        this.name = name;
        this.expirationTime = expirationTime;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.sequence);
        ParcelWriter.writeString(parcel, 3, this.name);
        ParcelWriter.writeHeader(parcel, 4, 8);
        parcel.writeLong(this.expirationTime);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
