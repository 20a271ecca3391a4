/*
 * Holds the suspend state of HealthConnectUtilsKt.checkPermissions: p stores the resumed result,
 * sets label's sign bit, then calls checkPermissions again with this as its continuation.
 */
package app.fit;

public final class PermissionContinuation extends Ub.c_2 {
    public Object result;
    public int label;

    @Override
    public final Object p(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return HealthConnectUtilsKt.checkPermissions(null, this);
    }

    public PermissionContinuation(Sb.d_2 completion) {
        super(completion);
    }
}
