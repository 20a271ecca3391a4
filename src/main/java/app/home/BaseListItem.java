package app.home;

import app.list.ListItem;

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

    /**
     * The layout a row is shown with; it is also the row's view type.
     */
    public abstract int getLayoutId();

    public abstract Object getItemId();

    @Override
    public int getViewType() {
        return getLayoutId();
    }
}
