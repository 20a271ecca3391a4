/*
 * Forwards each number-picker change to the fragment's view model as an OnWeightChanged action.
 */
package app.speech;

import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

import mobi.obsario.view.OnNumberChangedListener;

public final class GainSliderListener implements OnNumberChangedListener {

    public final VerticalInputFragment fragment;

    public GainSliderListener(VerticalInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNumberChanged(float f) {
        VerticalDataViewModel model = this.fragment.getViewModel();
        // Unlike the sibling slider listeners, the float is passed through whole, so 72.5 stays
        // 72.5.
        model.handleAction(new OnWeightChanged(f));
    }
}
