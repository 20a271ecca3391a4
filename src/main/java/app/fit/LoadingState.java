package app.fit;

/**
 * Screen state before the connection has been checked: the screen shows no body yet.
 */
public final class LoadingState implements UiState {
    public static final LoadingState INSTANCE = new LoadingState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every LoadingState compares equal, even one other than INSTANCE, which keeps equals and
        // the fixed hashCode consistent.
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1433125604;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
