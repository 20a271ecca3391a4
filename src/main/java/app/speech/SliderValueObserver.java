/*
 * Copies observed LiveData numbers into one picker of a VerticalDataBindingBase, with
 * switching_field deciding which picker. Cases 0 to 2 and the default take an Integer and widen it
 * to float; case 3 takes a Float directly. binding is fixed at construction.
 */
package app.speech;

import androidx.lifecycle.Observer;

import app.databinding.VerticalDataBindingBase;

import kotlin.jvm.internal.Intrinsics;

public final class SliderValueObserver implements Observer {
    public final VerticalDataBindingBase binding;
    public final int switching_field;

    /**
     * 0 selects fourthPicker, 1 firstPicker, 2 thirdPicker, 3 fifthPicker, and any other value
     * secondPicker.
     */
    public SliderValueObserver(VerticalDataBindingBase binding, int switching_field) {
        this.switching_field = switching_field;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.switching_field) {
            case 0:
                Integer num = (Integer) obj;
                VerticalDataBindingBase verticalDataBindingBase = this.binding;
                Intrinsics.checkNotNullParameter(verticalDataBindingBase, "$this_apply");
                // Unboxing throws on a null Integer; a value of 72 is set as 72.0f.
                verticalDataBindingBase.fourthPicker.setValue((float) num.intValue());
                return;
            case 1:
                Integer num2 = (Integer) obj;
                VerticalDataBindingBase verticalDataBindingBase2 = this.binding;
                Intrinsics.checkNotNullParameter(verticalDataBindingBase2, "$this_apply");
                verticalDataBindingBase2.firstPicker.setValue((float) num2.intValue());
                return;
            case 2:
                Integer num3 = (Integer) obj;
                VerticalDataBindingBase verticalDataBindingBase3 = this.binding;
                Intrinsics.checkNotNullParameter(verticalDataBindingBase3, "$this_apply");
                verticalDataBindingBase3.thirdPicker.setValue((float) num3.intValue());
                return;
            case 3:
                Float f = (Float) obj;
                VerticalDataBindingBase verticalDataBindingBase4 = this.binding;
                Intrinsics.checkNotNullParameter(verticalDataBindingBase4, "$this_apply");
                // Only this case receives a Float, so a fractional value such as 36.6 reaches
                // fifthPicker without rounding.
                verticalDataBindingBase4.fifthPicker.setValue(f);
                return;
            default:
                Integer num4 = (Integer) obj;
                VerticalDataBindingBase verticalDataBindingBase5 = this.binding;
                Intrinsics.checkNotNullParameter(verticalDataBindingBase5, "$this_apply");
                verticalDataBindingBase5.secondPicker.setValue((float) num4.intValue());
                return;
        }
    }
}
