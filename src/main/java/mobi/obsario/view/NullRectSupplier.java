package mobi.obsario.view;

import bc.a_2;

import cc.m;

/**
 * This supplier always returns null. It is shared through INSTANCE.
 */
public final class NullRectSupplier extends m implements a_2 {
    public static final NullRectSupplier INSTANCE = new NullRectSupplier(0);

    public NullRectSupplier(int n) {
        super(n);
    }

    @Override
    public Object c() {
        return null;
    }
}
