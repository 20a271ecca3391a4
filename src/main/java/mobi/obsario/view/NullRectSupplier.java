/*
 * A zero-argument function whose invoke always returns null; INSTANCE lets callers share one copy.
 */
package mobi.obsario.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullRectSupplier extends Lambda implements Function0 {
    public static final NullRectSupplier INSTANCE = new NullRectSupplier(0);

    public NullRectSupplier(int n) {
        super(n);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
