package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import mobi.obsario.view.picker.NumberPickerCoordinatorLayout;
import mobi.obsario.view.picker.NumberPickerView;

/**
 * View binding of the compact form's pressure page: the three pickers, the category band and its
 * label, and the touch hint over them. PressureInputFragment looks the views up itself.
 */
public final class PressureFragmentBinding implements ViewBinding {
    public final NumberPickerCoordinatorLayout rootView;
    public final View bg;
    public final TextView category;
    public final NumberPickerView diaPicker;
    public final NumberPickerView pulPicker;
    public final FrameLayout touchEst;
    public final NumberPickerView sysPicker;

    /**
     * Views are stored as given, with no null checks, so a missing view only shows when its field
     * is first used.
     */
    public PressureFragmentBinding(NumberPickerCoordinatorLayout rootView, View bg, TextView category,
            NumberPickerView diaPicker, NumberPickerView pulPicker, FrameLayout touchEst, NumberPickerView sysPicker) {
        this.rootView = rootView;
        this.bg = bg;
        this.category = category;
        this.diaPicker = diaPicker;
        this.pulPicker = pulPicker;
        this.touchEst = touchEst;
        this.sysPicker = sysPicker;
    }

    /**
     * Returns the coordinator layout with its own type, so callers need no cast.
     */
    @Override
    public NumberPickerCoordinatorLayout getRoot() {
        return rootView;
    }
}
