package app.home;

import android.view.View;

import cc.Intrinsics;
import t9.ItemHolder;
import t9.ListItem;

/**
 * Spacer rows have no content to bind.
 */
public final class SpacerHolder extends ItemHolder {
    @Override
    public final void bind(ListItem listItem) {
        Intrinsics.checkNotNullParameter((SpacerItem) listItem, "item");
    }

    public SpacerHolder(View view) {
        super(view);
    }
}
