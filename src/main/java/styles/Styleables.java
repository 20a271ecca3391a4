package styles;

import com.ralbelix.myheart.R;

/**
 * Attribute sets the stats summary's views read from their layout, in the index order the views
 * read them.
 */
public final class Styleables {
    /**
     * Views read these by position, so inserting an attribute shifts every later index.
     */
    private Styleables() {
    }

    /** MiniGraphView: 0 text size, 1 average label colour, 2 density, 3 draw days, 4 axis colour. */
    public static final int[] miniGraphView = {R.attr.graphTextSize, R.attr.graphAverageColor, R.attr.graphDensity, R.attr.graphDrawDays, R.attr.graphAxisColor};

    /** PillsView: 0 text size, 1 density, 2 draw days, 3 axis colour. */
    public static final int[] pillsView = {R.attr.graphTextSize, R.attr.graphDensity, R.attr.graphDrawDays, R.attr.graphAxisColor};
}
