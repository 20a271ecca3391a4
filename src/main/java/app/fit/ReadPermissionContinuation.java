/*
 * Holds the suspend state of HealthConnectUtilsKt.readPermissions: p stores the resumed result,
 * sets label's sign bit, then calls readPermissions again with this as its continuation.
 */
package app.fit;

public final class ReadPermissionContinuation extends Ub.c_2 {
    public Object result;
    public int label;

    @Override
    public final Object p(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return HealthConnectUtilsKt.readPermissions(null, this);
    }

    public ReadPermissionContinuation(Sb.d_2 completion) {
        super(completion);
    }
}
