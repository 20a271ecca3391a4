/*
 * One view holder class for two row kinds built on the same binding shape. Kind 0 comes from the
 * single-argument constructor and shows a SectionHeaderItem's title. Kind 1 comes from the
 * two-argument constructor and shows a fixed HTML string resource with clickable links. The
 * boolean argument only selects the constructor; its value is never read.
 */
package app.home;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import J9.AnalyticsModule;
import app.list.ItemViewHolder;
import app.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class TextHolder extends ItemViewHolder {
    public final int kind;
    public final Object binding;

    public TextHolder(AnalyticsModule analyticsModule) {
        super((TextView) analyticsModule.root);
        this.kind = 0;
        this.binding = analyticsModule;
    }

    @Override
    public final void bind(ListItem listItem) {
        switch (this.kind) {
            case 0:
                // The cast throws if a kind 0 holder is bound to anything but a SectionHeaderItem.
                SectionHeaderItem sectionHeaderItem = (SectionHeaderItem) listItem;
                Intrinsics.checkNotNullParameter(sectionHeaderItem, "item");
                ((TextView) ((AnalyticsModule) this.binding).label).setText(sectionHeaderItem.title);
                return;
            default:
                // Kind 1 ignores the item's content and needs only that it is non-null.
                Intrinsics.checkNotNullParameter(listItem, "item");
                TextView textView = (TextView) ((AnalyticsModule) this.binding).label;
                // Without this movement method, links in the parsed HTML would render but not
                // respond to taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(Html.fromHtml(textView.getContext().getString(2131952322)));
                return;
        }
    }

    public TextHolder(AnalyticsModule linkBinding, boolean link) {
        super((TextView) linkBinding.root);
        this.kind = 1;
        this.binding = linkBinding;
    }
}
