package app.home;

/**
 * Pending-flow value set when the Health Connect row's title is tapped while sync is on: Health
 * Connect is gone, so sync was turned off.
 */
public final class SectionStateDisabled implements SectionItem {
    public static final SectionStateDisabled INSTANCE = new SectionStateDisabled();

    /**
     * The private constructor leaves INSTANCE as the only value, so identity comparison is enough.
     */
    private SectionStateDisabled() {
    }
}
