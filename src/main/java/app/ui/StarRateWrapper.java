/*
 * Re-invokes A_2.b with the stored filled flag, content and composer. The stored changed flags are
 * OR-ed with 1 and passed through Q.d_2.T, and the stored default flags are passed unchanged.
 */
package app.ui;

import L5.A_2;

import Ob.r_2;

import Q.q_2;

import bc.n_2;

import cc.m;

public final class StarRateWrapper extends m implements n_2 {
    public final bc.a_2 $content;
    public final boolean $filled;
    public final int $$changed;
    public final int $$default;

    public StarRateWrapper(boolean z, bc.a_2 function0, int i, int i2) {
        super(2);
        this.$filled = z;
        this.$content = function0;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        ((Number) obj2).intValue();
        // OR-ing with 1 sets bit 0, so stored flags of 6 become 7 and flags of 7 stay 7.
        int flags = Q.d_2.T($$changed | 1);
        A_2.b($filled, this.$content, composer, flags, $$default);
        return r_2.a;
    }
}
