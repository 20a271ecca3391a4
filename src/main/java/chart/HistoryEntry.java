package chart;

/** One reading as a point of a {@link com.ralbelix.extras.ui.plot.graph.CategoryGraph}. */
public final class HistoryEntry {
    public final int diastolic;
    public final int systolic;
    public final long date;

    /**
     * The values are kept as given and cannot change after construction.
     */
    public HistoryEntry(int diastolic, int systolic, long date) {
        this.diastolic = diastolic;
        this.systolic = systolic;
        this.date = date;
    }
}
