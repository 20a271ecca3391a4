/*
 * Base for filter entries: a fixed label plus an abstract enabled check.
 */
package app.measurement;

public abstract class FilterItem {
    public final String label;

    public FilterItem(String label) {
        this.label = label;
    }

    public abstract boolean isEnabled();
}
