/*
 * Orders strings by their position in AdConfiguration.orderedValues. A value not in the list gets
 * index -1, so it sorts before every listed one.
 */
package ads.client;

import config.AdConfiguration;

import java.util.Comparator;
import java.util.List;

public final class ListOrderComparator implements Comparator {
    public static final ListOrderComparator instance = new ListOrderComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        String left = (String) obj;
        String right = (String) obj2;
        List list = AdConfiguration.orderedValues;
        return list.indexOf(left) - list.indexOf(right);
    }
}
