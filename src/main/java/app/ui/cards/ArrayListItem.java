/*
 * Wraps a list as a ListItem of view type 4, which CardViewFactory serves with an
 * IntelligenceViewHolder on a category card.
 */
package app.ui.cards;

import app.list.ListItem;

import java.util.ArrayList;
import java.util.List;

public final class ArrayListItem implements ListItem {
    public final List items;

    public ArrayListItem(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getViewType() {
        return 4;
    }
}
