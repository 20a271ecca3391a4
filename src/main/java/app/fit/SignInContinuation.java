/*
 * Holds the suspend state of HealthConnectUtilsKt.signIn: p stores the resumed result, sets
 * label's sign bit, then calls signIn again with this as its continuation.
 */
package app.fit;

public final class SignInContinuation extends Ub.c_2 {
    public Object result;
    public int label;

    @Override
    public final Object p(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return HealthConnectUtilsKt.signIn(null, this);
    }

    public SignInContinuation(Sb.d_2 completion) {
        super(completion);
    }
}
