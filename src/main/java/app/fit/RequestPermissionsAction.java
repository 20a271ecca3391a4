/*
 * A single shared action asking for the sync permissions. Every instance compares equal and
 * returns one fixed hash code, so matching by type or against INSTANCE gives the same result.
 */
package app.fit;

/**
 * Action: ask Health Connect for the sync permissions.
 */
public final class RequestPermissionsAction implements UiAction {
    public static final RequestPermissionsAction INSTANCE = new RequestPermissionsAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestPermissionsAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1596127890;
    }

    @Override
    public final String toString() {
        return "RequestPermissions";
    }
}
