/*
 * View holder for spacer rows. Binding changes no views.
 */
package app.home;

import android.view.View;

import app.list.ItemViewHolder;
import app.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class SpacerHolder extends ItemViewHolder {
    @Override
    public final void bind(ListItem listItem) {
        // The cast throws if the item is not a SpacerItem, and the check fails on null.
        Intrinsics.checkNotNullParameter((SpacerItem) listItem, "item");
    }

    public SpacerHolder(View view) {
        super(view);
    }
}
