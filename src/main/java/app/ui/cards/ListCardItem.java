package app.ui.cards;

import app.list.ListItem;

import java.util.List;

/**
 * List item holding a list of entries, view type 3.
 */
public final class ListCardItem implements ListItem {
    public final List items;

    public ListCardItem(List items) {
        this.items = items;
    }

    @Override
    public final int getViewType() {
        return 3;
    }
}
