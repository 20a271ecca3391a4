/*
 * Pairs a screen state with an optional navigation action and compares them by value. Two
 * instances with equal screen and navigation are equal and hash alike.
 */
package app.fit;

import kotlin.jvm.internal.Intrinsics;

public final class HealthScreenState {

    public final UiState screen;

    public final UiAction navigation;

    /**
     * A null screen is rejected here, so hashCode can call screen.hashCode directly; navigation
     * may be null.
     */
    public HealthScreenState(UiState screen, UiAction navigation) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        this.screen = screen;
        this.navigation = navigation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HealthScreenState)) {
            return false;
        }
        HealthScreenState that = (HealthScreenState) obj;
        UiState aScreen = that.screen;
        if (!Intrinsics.areEqual(this.screen, aScreen)) {
            return false;
        }
        if (!Intrinsics.areEqual(navigation, that.navigation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a screen hashing to 5 with null navigation gives 5 * 31 + 0 = 155.
        int hashCode = this.screen.hashCode() * 31;
        UiAction navigation = this.navigation;
        return hashCode + (navigation == null ? 0 : navigation.hashCode());
    }

    @Override
    public final String toString() {
        return "UiState(screen=" + this.screen + ", navigation=" + this.navigation + ")";
    }

}
