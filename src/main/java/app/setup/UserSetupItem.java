package app.setup;

import android.widget.TextView;

import app.home.LinkItem;
import app.home.TipsFragment;
import app.list.ItemViewHolder;
import app.list.ListItem;
import app.premium.DispatchingClickListener;

/**
 * Holder of a menu-tab link row (layout dialog_reviews): shows the link's title and icon and keeps
 * the bound item for the click, which DispatchingClickListener (kind 12) hands to TipsFragment.
 */
public final class UserSetupItem extends ItemViewHolder {
    public final TextView title;
    public Object item;

    public UserSetupItem(TextView view, TipsFragment listener) {
        super(view);
        this.title = view;
        // The listener is attached once, here, and reads the holder at click time, so the click
        // acts on whatever item was bound last.
        view.setOnClickListener(new DispatchingClickListener(listener, 12, this));
    }

    @Override
    public final void bind(ListItem listItem) {
        LinkItem link = (LinkItem) listItem;
        // Stored on each bind because holders are reused for other rows.
        this.item = link;
        title.setText(link.title);
        // A relative start drawable, so the icon follows layout direction; 0 leaves the other
        // sides empty.
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(link.icon, 0, 0, 0);
        title.setEnabled(link.isEnabled);
    }
}
