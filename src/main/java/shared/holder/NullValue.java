/*
 * Zero-argument action that always returns null, shared through the INSTANCE singleton created
 * with arity 0.
 */
package shared.holder;

import lambda.Lambda;

import function.Action;

public final class NullValue extends Lambda implements Action {
    public static final NullValue INSTANCE = new NullValue(0);
    
    public NullValue(int arity) {
        super(arity);
    }
    
    @Override
    public final Object invoke() {
        return null;
    }
}
