/*
 * Both kinds return r_2.a from c() and do nothing else. noop uses kind 0 and noopAlt uses kind 1,
 * and both pass 0 to the superclass.
 */
package app.ui;

import Ob.r_2;

import cc.m;

// Two no-op actions sharing one class, told apart by kind
public final class NoOpAction extends m implements bc.a_2 {

    public static final NoOpAction noop = new NoOpAction(0, 0);
    public static final NoOpAction noopAlt = new NoOpAction(0, 1);
    public final int kind;

    public NoOpAction(int i, int kind) {
        super(i);
        this.kind = kind;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                return r_2.a;
            default:
                return r_2.a;
        }
    }
}
