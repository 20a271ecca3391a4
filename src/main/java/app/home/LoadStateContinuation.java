/*
 * Continuation that stores the resumed value, sets the sign bit of label and calls the TipsFlow
 * collector's a with null and itself.
 */
package app.home;

public final class LoadStateContinuation extends Ub.c_2 {
    public Object result;
    public int label;
    public final TipsFlow collector;
    public LoadStateContinuation(TipsFlow tipsFlow, Sb.d_2 continuation) {
        super(continuation);
        this.collector = tipsFlow;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.a(null, this);
    }
}
