/*
 * Exposes one static lazy value whose initializer is the null-returning action.
 */
package shared.holder;

import state.LazyValue;

public abstract class SharedHolder {
    
    public static final LazyValue sharedValue =
        new LazyValue(NullValue.INSTANCE);
    
}
