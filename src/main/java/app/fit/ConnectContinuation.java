/*
 * Holds the suspend state of HealthConnectUtilsKt.connect: p stores the resumed result, sets
 * label's sign bit, then calls connect again with this object as its continuation.
 */
package app.fit;

public final class ConnectContinuation extends Ub.c_2 {
    public Object result;
    public int label;

    @Override
    public final Object p(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return HealthConnectUtilsKt.connect(null, this);
    }

    public ConnectContinuation(Sb.d_2 completion) {
        super(completion);
    }
}
