package app.fit;

/**
 * Screen state: Health Connect is available and every sync permission is granted.
 */
public final class ConnectedState implements UiState {
    public static final ConnectedState INSTANCE = new ConnectedState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every ConnectedState equals every other, including instances other than INSTANCE.
        if (!(obj instanceof ConnectedState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant, which agrees with equals treating all instances as equal.
        return 1217813208;
    }

    @Override
    public final String toString() {
        return "Connected";
    }
}
