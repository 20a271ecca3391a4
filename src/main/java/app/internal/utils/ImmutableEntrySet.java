/*
 * Entry set over a flat key/value array. Iteration and array copying go through an EntryListView
 * created lazily and cached in K, while membership is checked against the backing map rather than
 * the array.
 */
package app.internal.utils;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends L5.f_2 {
    public final transient L5.l map;
    public final transient Object[] entries;
    public final transient int size;

    public ImmutableEntrySet(L5.l map, Object[] objArr) {
        super();
        this.map = map;
        this.entries = objArr;
        this.size = 1;
    }

    @Override
    public final int c(Object[] dst) {
        // The first caller creates the view and stores it in K; later calls reuse it.
        L5.e_2 entryList = this.K;
        if (entryList == null) {
            entryList = new EntryListView(this);
            this.K = entryList;
        }
        return entryList.c(dst);
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry matches only when its value is non-null and equals the map's value for that
            // key; null values never match.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        L5.e_2 entryList = this.K;
        if (entryList == null) {
            entryList = new EntryListView(this);
            this.K = entryList;
        }
        return entryList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
