/*
 * Describes one backup entry (title, local path, Drive file id, timestamp, checksum) and flattens
 * it into a Parcel for passing between components.
 */
package app.backup2;

import app.parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class BackupInfo implements Parcelable {
    public String title;
    public String localPath;
    public String driveId;
    public long timestamp;
    public String checksum;
    public static final Parcelable.Creator<BackupInfo> CREATOR = new ParcelCreator(3);

    @Override
    public final int describeContents() { return 0; }


    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Written as title, localPath, checksum, driveId, timestamp, which is not declaration
        // order; the reading side must use this same order.
        parcel.writeString(title);
        parcel.writeString(localPath);
        parcel.writeString(checksum);
        parcel.writeString(driveId);
        parcel.writeLong(timestamp);
    }
}
