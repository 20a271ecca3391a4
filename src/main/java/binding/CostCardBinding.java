package binding;

/**
 * View binding shared by the menu tab's tip card (layout home_tip) and account row (layout
 * home_account): each holder casts the views to the classes its layout uses.
 */
public final class CostCardBinding {
    /**
     * The fields are typed Object because the two layouts hold different view classes. A holder
     * that casts to the wrong class throws ClassCastException.
     */
    public final Object root;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object container;
    public final Object image;
    public final Object button;
    public final Object link;

    public CostCardBinding(Object root, Object primary, Object secondary, Object tertiary, Object container, Object image,
            Object button, Object link) {
        this.root = root;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.container = container;
        this.image = image;
        this.button = button;
        this.link = link;
    }
}
