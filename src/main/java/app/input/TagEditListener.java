package app.input;

/**
 * A page of the compact entry form; DataFragment's save button calls clear() on every page that
 * registered itself.
 */
public interface TagEditListener {
    /**
     * This returns nothing, so a page cannot stop the save.
     */
    void clear();
}
