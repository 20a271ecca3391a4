/*
 * Turns each number-picker change into an OnOxygenChanged action on the fragment's view model. The
 * float is truncated toward zero before it is sent.
 */
package app.speech;

import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

import mobi.obsario.view.OnNumberChangedListener;

/**
 * Slider listener connecting user gesture to fragment view model's state.
 */
public final class DepthSliderListener implements OnNumberChangedListener {

    public final VerticalInputFragment fragment;

    public DepthSliderListener(VerticalInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNumberChanged(float f) {
        // The cast drops the fraction, so 97.8 is sent as 97.
        int i = (int) f;

        VerticalDataViewModel model = this.fragment.getViewModel();
        model.handleAction(new OnOxygenChanged(i));
    }
}
