/*
 * Reports each number-picker change to the fragment's view model as an OnDiastolicChanged action
 * carrying the value truncated to an int.
 */
package app.speech;

import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

import mobi.obsario.view.OnNumberChangedListener;

public final class PitchSliderListener implements OnNumberChangedListener {

    public final VerticalInputFragment fragment;

    public PitchSliderListener(VerticalInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNumberChanged(float f) {
        // The cast truncates toward zero, so 80.9 is sent as 80.
        int i = (int) f;

        VerticalDataViewModel model = this.fragment.getViewModel();
        model.handleAction(new OnDiastolicChanged(i));
    }
}
