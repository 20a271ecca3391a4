/*
 * Holds fields for FilterSuspendKt.awaitPickerInput together with a resume hook: p stores the
 * incoming value, sets the top bit of suspendFlags and calls that function again.
 */
package app.speech;

import data.DataList;

import numberpicker.internal.NumberPickerListener;

public final class ScreenContinuationState extends Ub.c_2 {
    public NumberPickerListener session;
    public Object viewModel;
    public Object fragment;
    public DataList firstList;
    public DataList secondList;
    public Object state;
    public Object inflater;
    public Object result;
    public int suspendFlags;

    public ScreenContinuationState(Sb.d_2 continuation) {
        super(continuation);
    }

    @Override // Ub.c_2
    public final Object p(Object obj) {
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        // Every argument except this object is null on this call.
        return FilterSuspendKt.awaitPickerInput(null, null, null, null, null, this);
    }
}
