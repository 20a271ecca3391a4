/*
 * Indexes a set of TypeBinding entries by their Class; a later entry with the same Class replaces
 * an earlier one.
 */
package model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class TypeMap {
    public final HashMap byType = new HashMap();

    public TypeMap(Set set) {
        Iterator it = set.iterator();
        while (it.hasNext()) {
            TypeBinding typeBinding = (TypeBinding) it.next();
            this.byType.put(typeBinding.type, typeBinding.binding);
        }
    }
}
