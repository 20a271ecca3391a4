/*
 * Iterates a group table up to a fixed size. Each iterator() call builds a fresh IndexedIterator,
 * so separate loops never share a cursor.
 */
package app.util2;

import java.util.Iterator;

public final class IndexedIterable implements Iterable, dc.a_2 {
    public final GroupTable source;
    public final int size;
    public final ComposerKt step;

    public IndexedIterable(GroupTable source, int size, BillingViewModel billingViewModel, ComposerKt step) {
        this.source = source;
        this.size = size;
        this.step = step;
        // getClass() throws if billingViewModel is null, so this acts as a null check. The model
        // itself is not stored.
        billingViewModel.getClass();
    }

    @Override
    public final Iterator iterator() {
        ComposerKt step = this.step;
        GroupTable slots = this.source;
        int size = this.size;
        return new IndexedIterator(slots, size, null, step);
    }
}
