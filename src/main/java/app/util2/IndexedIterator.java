/*
 * Iterates groups in a GroupTable. It takes one of two forms, chosen by the constructor and
 * recorded in kind. Kind 0 walks from a start cursor up to an end index.
 */
package app.util2;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class IndexedIterator implements Iterator, dc.a_2 {
    public final int kind;
    public int cursor;
    public final int end;
    public int expectedModCount;
    public final GroupTable owner;

    public IndexedIterator(GroupTable owner, int cursor, int end) {
        this.kind = 0;
        this.owner = owner;
        this.end = end;
        this.cursor = cursor;
        // The table version is recorded here. next() compares it again so that a change to the
        // table during iteration throws.
        this.expectedModCount = owner.version;
        // Iteration cannot start while the table is being written.
        if (owner.writing) {
            throw new ConcurrentModificationException();
        }
    }

    public IndexedIterator(GroupTable owner, int end, BillingViewModel billingViewModel, ComposerKt composer) {
        this.kind = 1;
        this.owner = owner;
        this.end = end;
        // In this form the cursor field holds the table's version, not a position.
        this.cursor = owner.version;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return cursor < end;
            default:
                throw null;
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                GroupTable owner = this.owner;
                int currentModCount = owner.version;
                int expectedModCount = this.expectedModCount;
                if (currentModCount != expectedModCount) {
                    throw new ConcurrentModificationException();
                }
                int cursor = this.cursor;
                // Skips over the whole group, so the iterator visits only sibling groups and not
                // nested ones. Example: if the cursor is 0 and the group there has size 3, next()
                // returns the entry for 0 and the cursor moves to 3.
                this.cursor = ComposerKt.groupSize(owner.groups, cursor) + cursor;
                // The entry keeps the version it was read under.
                return new GroupEntry(owner, cursor, expectedModCount);
            default:
                throw null;
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                // Both kinds are read-only.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
