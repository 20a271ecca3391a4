package mobi.obsario.view;

import bc.a_2;

import cc.m;

/**
 * This supplier always returns null. It is shared through INSTANCE.
 */
public final class NullRectFSupplier extends m implements a_2 {
    public static final NullRectFSupplier INSTANCE = new NullRectFSupplier(0);

    public NullRectFSupplier(int n) {
        super(n);
    }

    @Override
    public Object c() {
        return null;
    }
}
