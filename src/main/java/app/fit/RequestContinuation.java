/*
 * Holds the suspend state of worker.a: p stores the resumed result, sets label's sign bit, then
 * calls worker.a again with this as its continuation. The worker is fixed at construction.
 */
package app.fit;

public final class RequestContinuation extends Ub.c_2 {
    public Object result;
    public int label;
    public final I1.u_2 worker;

    public RequestContinuation(I1.u_2 worker, Sb.d_2 completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object p(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.worker.a(null, this);
    }
}
