package app.intelligence;

import app.list.ListItem;

/**
 * List item with an id for stable-id adapters; subclasses that do not override share id 0.
 */
public abstract class StableIdItem implements ListItem {
    public long getItemId() {
        return 0L;
    }
}
