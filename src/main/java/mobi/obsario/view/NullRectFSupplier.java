/*
 * A zero-argument function whose invoke always returns null; INSTANCE lets callers share one copy.
 */
package mobi.obsario.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullRectFSupplier extends Lambda implements Function0 {
    public static final NullRectFSupplier INSTANCE = new NullRectFSupplier(0);

    public NullRectFSupplier(int n) {
        super(n);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
