/*
 * Holds the suspend state of HealthConnectUtilsKt.sync: p stores the resumed result, sets label's
 * sign bit, then calls sync again with this as its continuation.
 */
package app.fit;

public final class SyncContinuation extends Ub.c_2 {
    public Object result;
    public int label;

    @Override
    public final Object p(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return HealthConnectUtilsKt.sync(null, this);
    }

    public SyncContinuation(Sb.d_2 completion) {
        super(completion);
    }
}
