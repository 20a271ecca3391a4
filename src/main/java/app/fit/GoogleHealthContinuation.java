/*
 * Holds the suspended state of GoogleHealthViewModel.refreshConnectionState. p stores the resumed
 * value, sets the sign bit of label and calls that method again with this object, whose fields can
 * keep values between calls.
 */
package app.fit;

import com.ralbelix.myheart.fit.GoogleHealthViewModel;

public final class GoogleHealthContinuation extends Ub.c_2 {
    public Object result;
    public int label;
    public Object output;
    public GoogleHealthViewModel healthViewModel;
    public zd.h0_2 state;
    public final GoogleHealthViewModel viewModel;

    public GoogleHealthContinuation(GoogleHealthViewModel viewModel, Sb.d_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return GoogleHealthViewModel.refreshConnectionState(this.viewModel, this);
    }
}
