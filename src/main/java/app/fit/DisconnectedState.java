package app.fit;

/**
 * Screen state: Health Connect is missing or a sync permission is not granted, so the screen offers to connect.
 */
public final class DisconnectedState implements UiState {
    public static final DisconnectedState INSTANCE = new DisconnectedState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every DisconnectedState equals every other, including instances other than INSTANCE.
        if (!(obj instanceof DisconnectedState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant, so it stays consistent with equals treating all instances as equal.
        return 1341316894;
    }

    @Override
    public final String toString() {
        return "Disconnected";
    }
}
