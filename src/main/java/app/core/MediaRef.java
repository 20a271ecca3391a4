/*
 * Immutable holder for a media item's URI, display name and MIME type; the constructor takes the
 * URI first.
 */
package app.core;

import android.net.Uri;

public final class MediaRef {
    public final String displayName;
    public final Uri uri;
    public final String mimeType;

    public MediaRef(Uri uri, String displayName, String mimeType) {
        this.displayName = displayName;
        this.uri = uri;
        this.mimeType = mimeType;
    }
}
