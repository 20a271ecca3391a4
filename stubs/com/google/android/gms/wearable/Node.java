// Stand-in for the Wear OS data layer (not served): a device of the data layer (see Wearable).
package com.google.android.gms.wearable;

public interface Node {
    String getId();

    String getDisplayName();
}
