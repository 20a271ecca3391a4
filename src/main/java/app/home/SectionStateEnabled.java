package app.home;

/**
 * Pending-flow value set when the Health Connect row's title is tapped while sync is on: Health
 * Connect is still available.
 */
public final class SectionStateEnabled implements SectionItem {
    public static final SectionStateEnabled INSTANCE = new SectionStateEnabled();

    /**
     * The private constructor leaves INSTANCE as the only value, so identity comparison is enough.
     */
    private SectionStateEnabled() {
    }
}
