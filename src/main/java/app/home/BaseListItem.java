package app.home;

import t9.ListItem;

/**
 * Base for list rows, which are ordered by priority.
 */
public abstract class BaseListItem implements ListItem {
    public final int priority;

    public BaseListItem(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return this.priority;
    }
}
