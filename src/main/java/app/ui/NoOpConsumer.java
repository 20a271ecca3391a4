/*
 * Shared consumer that reads its argument as a Number and returns r_2.a. An argument that is not a
 * Number throws ClassCastException.
 */
package app.ui;

import Ob.r_2;

import cc.m;

public final class NoOpConsumer extends m implements bc.k_2 {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer(1);

    @Override
    public final Object invoke(Object o) {
        ((Number) o).intValue();
        return r_2.a;
    }

    public NoOpConsumer(int i) {
        super(i);
    }
}
