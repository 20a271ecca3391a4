/*
 * Applies one recognised speech match to the input screen the first time a view is attached, then
 * unregisters itself. It sets each picker's selected state from the match type. When the match
 * carries a value, it moves the matching picker, notifies that picker's listeners and stores the
 * value, truncated to an int, as the spoken field in the view model. A null match deselects all
 * three pickers and changes nothing else.
 */
package app.speech;

import android.view.View;

import app.databinding.VerticalDataBindingBase;
import app.input.Diastolic;
import app.input.DialogClickListener;
import app.input.Match;
import app.input.Pulse;
import app.input.Systolic;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import mobi.obsario.view.HorizontalPickerView;
import mobi.obsario.view.OnNumberChangedListener;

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
        // binding is unset outside the view's lifetime, so this throws a named error instead of a
        // null dereference.
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Timber.d("Selecting speech type: " + this.type);
        // thirdPicker stands for systolic, fourthPicker for diastolic and firstPicker for pulse;
        // each picker's selected state is set from its own type test.
        viewBinding.thirdPicker.setSelected(this.type instanceof Systolic);
        viewBinding.fourthPicker.setSelected(this.type instanceof Diastolic);
        viewBinding.firstPicker.setSelected(this.type instanceof Pulse);
        Match match = this.type;
        if (match != null) {
            DialogClickListener matchPoint = match.getMatch();
            // A match with no value leaves the picker value and the view model unchanged.
            if (matchPoint != null) {
                float value = matchPoint.value;
                boolean isSystolic = this.type instanceof Systolic;
                HorizontalPickerView horizontalPickerView = viewBinding.thirdPicker;
                if (!isSystolic) {
                    if (this.type instanceof Diastolic) {
                        horizontalPickerView = viewBinding.fourthPicker;
                    } else {
                        if (!(this.type instanceof Pulse)) {
                            // A value-carrying Match of any other subtype ends here with an
                            // exception, after the selection step has already run.
                            throw new NoWhenBranchMatchedException();
                        }
                        horizontalPickerView = viewBinding.firstPicker;
                    }
                }
                // The picker shows the value and tells its listeners, as a drag to it would, so the
                // view model takes it.
                horizontalPickerView.setValue(value);
                for (OnNumberChangedListener listener : horizontalPickerView.listeners) {
                    listener.onNumberChanged(value);
                }
                Match match2 = this.type;
                if (match2 instanceof Diastolic) {
                    // The float value is truncated toward zero, so 72.9 is stored as 72.
                    fragment.getViewModel().setSpokenDiastolic((int) value);
                } else if (match2 instanceof Pulse) {
                    fragment.getViewModel().setSpokenPulse((int) value);
                } else if (isSystolic) {
                    fragment.getViewModel().setSpokenSystolic((int) value);
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {}
}
