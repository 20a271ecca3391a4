/*
 * Re-invokes A_2.a with the stored content, icon and composer. The stored changed flags are OR-ed
 * with 1 and passed through Q.d_2.T, and the stored default flags are passed as given.
 */
package app.ui;

import L5.A_2;

import Ob.r_2;

import Q.q_2;

import bc.n_2;

import cc.m;

public final class StarContentWrapper extends m implements n_2 {
    public final bc.k_2 $content;
    public final bc.a_2 $icon;
    public final int $$changed;
    public final int $$default;

    public StarContentWrapper(bc.k_2 function1, bc.a_2 function0, int i, int i2) {
        super(2);
        this.$content = function1;
        this.$icon = function0;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        ((Number) obj2).intValue();
        // Only $$changed is adjusted. For example, 6 becomes 7 before Q.d_2.T, while $$default
        // goes through unchanged.
        int flags = Q.d_2.T($$changed | 1);
        A_2.a(this.$content, this.$icon, composer, flags, $$default);
        return r_2.a;
    }
}
