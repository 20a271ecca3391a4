// Stand-in for the Wear OS data layer (not served): a data item to store, by path (see Wearable).
package com.google.android.gms.wearable;

import android.net.Uri;

public final class PutDataRequest {
    private final String path;
    private final byte[] data;
    private boolean urgent;

    PutDataRequest(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }

    public Uri getUri() {
        return new Uri.Builder().scheme("wear").path(path).build();
    }

    public byte[] getData() {
        return data;
    }

    public PutDataRequest setUrgent() {
        // Only a flag: nothing in this stub reads it, and delivery here never waits, unlike the
        // real data layer.
        urgent = true;
        return this;
    }

    public boolean isUrgent() {
        return urgent;
    }
}
