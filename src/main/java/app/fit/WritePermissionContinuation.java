/*
 * Holds the suspend state of HealthConnectUtilsKt.writePermissions: p stores the resumed result,
 * sets label's sign bit, then calls writePermissions again with this as its continuation.
 */
package app.fit;

public final class WritePermissionContinuation extends Ub.c_2 {
    public Object result;
    public int label;

    @Override
    public final Object p(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return HealthConnectUtilsKt.writePermissions(null, this);
    }

    public WritePermissionContinuation(Sb.d_2 completion) {
        super(completion);
    }
}
