package categorybinding;

import com.google.android.material.card.MaterialCardView;
import com.ralbelix.extras.ui.plot.graph.CategoryGraph;

/**
 * View binding of the stats category card (layout 2131558532): the root card, the card that opens the full chart
 * and the category graph. The minified build made it kind 20 of a shared holder (app.util3.TypedHolder), whose
 * field names it keeps.
 */
public final class CategoryCardBinding {
    public final MaterialCardView primary;
    public final MaterialCardView secondary;
    public final CategoryGraph tertiary;

    /**
     * The kind argument is not stored; the three views are kept exactly as passed in.
     */
    public CategoryCardBinding(MaterialCardView root, MaterialCardView card, CategoryGraph graph, int kind) {
        this.primary = root;
        this.secondary = card;
        this.tertiary = graph;
    }
}
