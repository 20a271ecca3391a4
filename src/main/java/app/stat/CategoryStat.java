package app.stat;

/**
 * One slice of the stats pie card: how many readings fall in a blood-pressure category, with the
 * category's name and colour.
 */
public final class CategoryStat {
    /**
     * A count held as a float. label and color belong to the same category.
     */
    public final float value;
    public final String label;
    public final int color;

    public CategoryStat(float value, String label, int color) {
        this.value = value;
        this.label = label;
        this.color = color;
    }
}
