/*
 * Reports each number-picker change to the fragment's view model as an OnPulseChanged action
 * carrying the value truncated to an int.
 */
package app.speech;

import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

import mobi.obsario.view.OnNumberChangedListener;

public final class SpeedSliderListener implements OnNumberChangedListener {

    public final VerticalInputFragment fragment;

    public SpeedSliderListener(VerticalInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNumberChanged(float f) {
        // The cast drops the fraction, so 64.7 is sent as 64.
        int i = (int) f;

        VerticalDataViewModel model = this.fragment.getViewModel();
        model.handleAction(new OnPulseChanged(i));
    }
}
