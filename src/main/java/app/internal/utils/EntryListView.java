/*
 * Random-access list view over an ImmutableEntrySet's flat array, where entry k's key sits at slot
 * 2k and its value at 2k+1. Each get builds a fresh immutable entry.
 */
package app.internal.utils;

import java.util.AbstractMap;

public final class EntryListView extends L5.e_2 {
    public final ImmutableEntrySet map;

    public EntryListView(ImmutableEntrySet map) {
        this.map = map;
    }

    @Override
    public final Object get(int index) {
        ImmutableEntrySet immutableEntrySet = map;
        L5.x3_2.f(index, immutableEntrySet.size);
        // Index 3 reads key slot 6 and value slot 7.
        int i = index << 1;
        Object[] objArr = immutableEntrySet.entries;
        Object obj = objArr[i];
        // getClass() throws NullPointerException on a null key or value slot.
        obj.getClass();
        Object obj2 = objArr[i + 1];
        obj2.getClass();
        return new AbstractMap.SimpleImmutableEntry(obj, obj2);
    }

    @Override
    public final int size() {
        return map.size;
    }
}
