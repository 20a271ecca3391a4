/*
 * Singleton UiAction asking the Health screen to prompt for a Health Connect install. Any instance
 * equals any other, and hashCode is a constant, so comparing against INSTANCE matches every
 * instance.
 */
package app.fit;

public final class InstallHealthConnectAction implements UiAction {
    public static final InstallHealthConnectAction INSTANCE = new InstallHealthConnectAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstallHealthConnectAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2045521700;
    }

    @Override
    public final String toString() {
        return "InstallHealthConnect";
    }
}
