// Stand-in for the Wear OS data layer (not served): the changes handed to a DataListener (see Wearable).
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DataEventBuffer implements Iterable<DataEvent> {
    private final List<DataEvent> events;

    public DataEventBuffer(List<DataEvent> events) {
        this.events = new ArrayList<>(events);
    }

    public int getCount() {
        return events.size();
    }

    public DataEvent get(int position) {
        return events.get(position);
    }

    @Override
    public Iterator<DataEvent> iterator() {
        return events.iterator();
    }

    /**
     * Frees nothing and the events stay readable; the library releases the buffer's data.
     */
    public void release() {
    }
}
