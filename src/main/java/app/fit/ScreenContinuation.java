/*
 * Resumption state for navigator.emit: p saves the result, sets the sign bit of label and calls
 * emit(null, this) again so the call continues with this object.
 */
package app.fit;

import app.ui.OnValueChangedListener;

public final class ScreenContinuation extends Ub.c_2 {
    public int label;
    public Object result;
    public final OnValueChangedListener navigator;

    public ScreenContinuation(OnValueChangedListener navigator, Sb.d_2 completion) {
        super(completion);
        this.navigator = navigator;
    }

    @Override
    public final Object p(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return navigator.emit(null, this);
    }
}
