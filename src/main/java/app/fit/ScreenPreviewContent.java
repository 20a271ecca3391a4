/*
 * Re-invocation lambda that calls com.bumptech.glide.d_2.b with the composer and the stored
 * changed mask, after OR-ing 1 into the mask and passing it through Q.d_2.T. The incoming int is
 * ignored.
 */
package app.fit;

public final class ScreenPreviewContent extends cc.m
        implements bc.n_2 {
    public final int changed;

    @Override
    public final Object j(Object obj, Object obj1) {
        Q.q_2 composer = (Q.q_2) obj;
        ((Number) obj1).intValue();
        com.bumptech.glide.d_2.b(Q.d_2.T(changed | 1), composer);
        return Ob.r_2.a;
    }

    public ScreenPreviewContent(int i) {
        super(2);
        this.changed = i;
    }
}
