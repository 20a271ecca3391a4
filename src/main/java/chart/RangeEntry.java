package chart;

/**
 * One category band of a {@link com.ralbelix.extras.ui.plot.graph.CategoryGraph}: the area from the origin up to
 * the category's highest diastolic and systolic value, in its colour.
 */
public final class RangeEntry {
    public final int diastolic;
    public final int systolic;
    public final int color;

    /**
     * All fields are final, so a band's bounds and colour are fixed once it is built.
     */
    public RangeEntry(int diastolic, int systolic, int color) {
        this.diastolic = diastolic;
        this.systolic = systolic;
        this.color = color;
    }
}
