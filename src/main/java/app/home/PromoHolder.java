package app.home;

import android.view.View;

import app.list.ItemViewHolder;
import app.list.ListItem;

/**
 * Holder of the menu tab's premium promotion row (PromoItem): a fixed row, nothing to bind.
 */
public final class PromoHolder extends ItemViewHolder {
    public PromoHolder(View view) {
        super(view);
    }

    /**
     * Left empty: the layout holds all of the row's content, so binding changes nothing.
     */
    @Override
    public final void bind(ListItem listItem) {
    }
}
