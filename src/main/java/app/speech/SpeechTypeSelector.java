package app.speech;

import android.view.View;

import app.databinding.VerticalDataBindingBase;
import errors.EnumMismatchException;
import app.input.Diastolic;
import app.input.Match;
import input.MatchPoint;
import app.input.Pulse;
import app.input.Systolic;
import internal.Intrinsics;
import logging.Logger2;

import mobi.obsario.view.HorizontalPickerView;

/**
 * One-shot listener that applies a recognised speech match to the picker for its type and stores
 * the value in the view model.
 */
public final class SpeechTypeSelector implements View.OnAttachStateChangeListener {
    public final View view;
    public final VerticalInputFragment fragment;
    public final Match type;

    public SpeechTypeSelector(View view, VerticalInputFragment fragment, Match match) {
        this.view = view;
        this.fragment = fragment;
        this.type = match;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        this.view.removeOnAttachStateChangeListener(this);
        VerticalInputFragment fragment = this.fragment;
        VerticalDataBindingBase viewBinding = fragment.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Logger2.ErrorLog.log("Selecting speech type: " + this.type);
        // Exactly one picker is highlighted for a known type. None are highlighted for null or an
        // unknown type.
        viewBinding.fourthPicker.setSelected(this.type instanceof Systolic);
        viewBinding.firstPicker.setSelected(this.type instanceof Diastolic);
        viewBinding.thirdPicker.setSelected(this.type instanceof Pulse);
        Match match = this.type;
        if (match != null) {
            MatchPoint matchPoint = match.getMatch();
            if (matchPoint != null) {
                float value = matchPoint.value;
                boolean isSystolic = this.type instanceof Systolic;
                HorizontalPickerView horizontalPickerView = viewBinding.fourthPicker;
                if (!isSystolic) {
                    if (this.type instanceof Diastolic) {
                        horizontalPickerView = viewBinding.firstPicker;
                    } else {
                        // Only reachable for a non-null match with a point whose type is none of
                        // the three; that case throws rather than choosing a picker.
                        if (!(this.type instanceof Pulse)) {
                            throw new EnumMismatchException(10);
                        }
                        horizontalPickerView = viewBinding.thirdPicker;
                    }
                }
                horizontalPickerView.setValueAnimated(value);
                Match match2 = this.type;
                if (match2 instanceof Diastolic) {
                    // The view model field names do not line up with the pickers: Diastolic goes
                    // to savedHeight, Pulse to savedWeight and Systolic to savedAge. The float
                    // value is truncated toward zero, so 72.9 is stored as 72.
                    fragment.getViewModel().savedHeight = (int) value;
                } else if (match2 instanceof Pulse) {
                    fragment.getViewModel().savedWeight = (int) value;
                } else if (isSystolic) {
                    fragment.getViewModel().savedAge = (int) value;
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {}
}
