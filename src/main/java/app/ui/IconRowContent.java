/*
 * Re-invokes A_2.c with the stored count, content and composer. The stored changed flags are first
 * OR-ed with 1 and then passed through Q.d_2.T.
 */
package app.ui;

import L5.A_2;

import Ob.r_2;

import Q.q_2;

import bc.n_2;

import cc.m;

public final class IconRowContent extends m implements n_2 {
    public final int $count;
    public final bc.k_2 $content;
    public final int $$changed;

    public IconRowContent(int i, int i2, bc.k_2 function1) {
        super(2);
        this.$count = i;
        this.$content = function1;
        this.$$changed = i2;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        ((Number) obj2).intValue();
        // OR-ing with 1 sets bit 0, so stored flags of 4 become 5 before Q.d_2.T.
        int flags = Q.d_2.T($$changed | 1);
        A_2.c(this.$count, this.$content, composer, flags);
        return r_2.a;
    }
}
