/*
 * Forwards each number-picker change to the fragment's view model as an OnSystolicChanged action,
 * after truncating the float to an int.
 */
package app.speech;

import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

import mobi.obsario.view.OnNumberChangedListener;

public final class VolumeSliderListener implements OnNumberChangedListener {
    
    public final VerticalInputFragment fragment;
    
    public VolumeSliderListener(VerticalInputFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    final public void onNumberChanged(float f) {
        // The cast truncates toward zero, so 120.6 is sent as 120.
        int i = (int) f;
        
        VerticalDataViewModel model = this.fragment.getViewModel();
        model.handleAction(new OnSystolicChanged(i));
    }
}
