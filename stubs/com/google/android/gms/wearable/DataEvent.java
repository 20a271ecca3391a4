// Stand-in for the Wear OS data layer (not served): a change of a data item told to listeners (see Wearable).
package com.google.android.gms.wearable;

public interface DataEvent {
    int TYPE_CHANGED = 1;
    int TYPE_DELETED = 2;

    int getType();

    DataItem getDataItem();
}
