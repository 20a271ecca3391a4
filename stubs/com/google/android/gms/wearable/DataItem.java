// Stand-in for the Wear OS data layer (not served): a stored data item, wear://<node>/<path> (see Wearable).
package com.google.android.gms.wearable;

import android.net.Uri;

public interface DataItem {
    Uri getUri();

    byte[] getData();
}
