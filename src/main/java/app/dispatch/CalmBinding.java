package app.dispatch;

/**
 * The views of the calm-down breathing screen (layout fragment_calm), as CalmFragment looks them up.
 */
public final class CalmBinding {
    /**
     * Plain fields, null until assigned. Nothing is looked up here.
     */
    public Object root;
    public Object calmView;
    public Object button;
    public Object messageView;
}
