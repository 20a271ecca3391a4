/*
 * Parcelable bundle of an overlay's URL, texts, package name, optional Intent, callback and
 * close-button flag. The callback crosses as a binder: the convenience constructors wrap it in an
 * ObjectWrapper, the main constructor unwraps it, and writeToParcel wraps it again. Fields are
 * written under numbered ids 2 to 11 inside one object header, which CREATOR's reader must match.
 */
package app.overlay;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;
import safeparcel.ParcelableBase;
import app.internal.utils.ParcelWriter;
import wrapper.ObjectWrapper;

public final class OverlayInfoParcel extends ParcelableBase {
    public static final Parcelable.Creator<OverlayInfoParcel> CREATOR = new ParcelCreator(18);

    public final String packageName;

    public final boolean showCloseButton;

    public final String title;

    public final String message;

    public final String extraText;

    public final String negativeText;

    public final Intent intent;

    public final OverlayCallback callback;

    public final String url;

    public final String positiveText;

    /**
     * Both convenience constructors end here. The binder is unwrapped and cast, so it must wrap an
     * OverlayCallback or the cast throws.
     */
    public OverlayInfoParcel(String url, String title, String message, String positiveText, String negativeText, String packageName, String extraText, Intent intent, IBinder callback, boolean showCloseButton) {
        this.url = url;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.packageName = packageName;
        this.extraText = extraText;
        this.intent = intent;
        this.callback = (OverlayCallback) ObjectWrapper.unwrap(ObjectWrapper.asInterface(callback));
        this.showCloseButton = showCloseButton;
    }

    public OverlayInfoParcel(Intent intent, OverlayCallback callback) {
        // Intent form: every text field is null and the close button is hidden.
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, intent, (IBinder) new ObjectWrapper(callback), false);
    }

    public OverlayInfoParcel(String url, String title, String message, String positiveText, String negativeText, String packageName, String extraText, OverlayCallback callback) {
        // Text form: there is no Intent and the close button is hidden.
        this(url, title, message, positiveText, negativeText, packageName, extraText, (Intent) null, (IBinder) new ObjectWrapper(callback), false);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned start position must go to finishObjectHeader after the last field to close
        // the object.
        int headerStart = ParcelWriter.beginObjectHeader(dest, 20293);
        // The field ids are the contract with the reader. Changing one without matching the
        // reading side breaks unparceling.
        ParcelWriter.writeString(dest, 2, this.url);
        ParcelWriter.writeString(dest, 3, this.title);
        ParcelWriter.writeString(dest, 4, this.message);
        ParcelWriter.writeString(dest, 5, this.positiveText);
        ParcelWriter.writeString(dest, 6, this.negativeText);
        ParcelWriter.writeString(dest, 7, this.packageName);
        ParcelWriter.writeString(dest, 8, this.extraText);
        ParcelWriter.writeParcelable(dest, 9, this.intent, flags);
        ParcelWriter.writeIBinder(dest, 10, new ObjectWrapper(this.callback));
        // Field 11 is a 4-byte boolean written after its header.
        ParcelWriter.writeHeader(dest, 11, 4);
        // The boolean is stored as the int 1 or 0.
        dest.writeInt(this.showCloseButton ? 1 : 0);
        ParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
