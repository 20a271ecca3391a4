/*
 * Holds fields for FilterSuspendKt.awaitBindingInput together with a resume hook: p saves the
 * incoming value, sets the top bit of suspendFlags and calls that function again.
 */
package app.speech;

import app.databinding.VerticalDataBindingBase;

import base.BaseActivity;

import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

public final class ListContinuationState extends Ub.c_2 {
    public int suspendFlags;
    public BaseActivity session;
    public VerticalDataViewModel viewModel;
    public S1.z_2 fragment;
    public cc.x_2 list;
    public VerticalDataBindingBase binding;
    public Object result;

    public ListContinuationState(Sb.d_2 continuation) {
        super(continuation);
    }

    @Override // Ub.c_2
    public final Object p(Object obj) {
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        // Every argument except this object is null on this call.
        return FilterSuspendKt.awaitBindingInput(null, null, null, null, this);
    }
}
