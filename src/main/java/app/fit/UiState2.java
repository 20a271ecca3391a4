package app.fit;

public final class UiState2 {

    public final UiState screen;

    public final FilterSuspendKt navigation;

    public UiState2(UiState screen, FilterSuspendKt navigation) {
        cc.k_2.f(screen, "screen");
        this.screen = screen;
        this.navigation = navigation;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only when both the screen and the nullable navigation are equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiState2)) {
            return false;
        }
        UiState2 that = (UiState2) obj;
        UiState aScreen = that.screen;
        if (!cc.k_2.a(this.screen, aScreen)) {
            return false;
        }
        if (!cc.k_2.a(navigation, that.navigation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.screen.hashCode() * 31;
        FilterSuspendKt navigation = this.navigation;
        // Null navigation adds zero, which matches equals treating two nulls as equal.
        return hashCode + (navigation == null ? 0 : navigation.hashCode());
    }

    @Override
    public final String toString() {
        return "UiState(screen=" + this.screen + ", navigation=" + this.navigation + ")";
    }

}
