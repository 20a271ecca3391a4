package app.intelligence;

import app.list.ListItem;

/**
 * List item with an id for stable-id adapters; subclasses that do not override share id 0.
 */
public abstract class StableIdItem implements ListItem {
    public long getItemId() {
        return 0L;
    }

    /**
     * Position key of the stats list, which is sorted by it: the item's id, so items without an id
     * come first and charts follow in the order of their types.
     */
    public long getSortKey() {
        return getItemId();
    }
}
