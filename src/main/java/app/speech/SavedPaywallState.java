/*
 * A UI event that reports a save, with a flag saying whether the paywall should be shown.
 */
package app.speech;

public final class SavedPaywallState extends UiEvent {

    public final boolean showPaywall;

    public SavedPaywallState(boolean showPaywall) {
        this.showPaywall = showPaywall;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavedPaywallState)) {
            return false;
        }
        return this.showPaywall == ((SavedPaywallState) obj).showPaywall;
    }

    @Override
    public final int hashCode() {
        // Hashes to 1231 when showPaywall is true and 1237 when it is false.
        return Boolean.hashCode(this.showPaywall);
    }

    @Override
    public final String toString() {
        // The text label is "Saved", not the class name.
        return "Saved(showPaywall=" + this.showPaywall + ")";
    }
}
