package app.home;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.google.android.gms.internal.ads.kj;

import J9.AnalyticsModule;
import cc.Intrinsics;
import listener.MigrationUtils;
import t9.ItemHolder;
import t9.ListItem;

/**
 * One holder for two bindings. The constructor used sets kind: 0 for the section header, 1 for the
 * link text.
 */
public final class TextHolder extends ItemHolder {
    public final int kind;
    public final Object binding;

    public TextHolder(AnalyticsModule analyticsModule) {
        // The root is checked before super, so a binding with no root fails here.
        TextView root = (TextView) analyticsModule.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        super(root);
        this.kind = 0;
        this.binding = analyticsModule;
    }

    @Override
    public final void bind(ListItem listItem) {
        switch (this.kind) {
            case 0:
                SectionHeaderItem sectionHeaderItem = (SectionHeaderItem) listItem;
                Intrinsics.checkNotNullParameter(sectionHeaderItem, "item");
                ((TextView) ((AnalyticsModule) this.binding).label).setText(sectionHeaderItem.title);
                return;
            default:
                // The kind 1 row shows fixed resource text and ignores the item's contents.
                MigrationUtils.checkItem(listItem);
                Intrinsics.checkNotNullParameter(null, "item");
                TextView textView = (TextView) ((kj) this.binding).L;
                // The movement method makes links in the HTML text clickable.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(Html.fromHtml(textView.getContext().getString(2131952322)));
                return;
        }
    }

    public TextHolder(kj linkBinding) {
        TextView root = (TextView) linkBinding.K;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        super(root);
        this.kind = 1;
        this.binding = linkBinding;
    }
}
