/*
 * Observes LiveData values for a VerticalInputFragment and writes them into the views of a
 * VerticalDataBindingBase. switching_field picks which of three behaviours onChanged runs. With 0
 * it takes a Calendar and shows its date and time as text in nameInput and searchInput. With 1 or
 * any other value it takes a Boolean that swaps an icon image, pads the icon and shows or hides a
 * view. binding and owner are fixed at construction and read on every change.
 */
package app.speech;

import android.text.format.DateFormat;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import app.databinding.VerticalDataBindingBase;

import kotlin.jvm.internal.Intrinsics;

public final class DateTimeToggleObserver implements Observer {
    public final VerticalDataBindingBase binding;
    public final VerticalInputFragment owner;
    public final int switching_field;

    /**
     * Selects behaviour by switching_field: 0 for the date and time text, 1 for actionIcon with
     * contentGroup, and any other value for leadingIcon with secondPicker.
     */
    public DateTimeToggleObserver(VerticalDataBindingBase binding, VerticalInputFragment owner, int switching_field) {
        this.switching_field = switching_field;
        this.binding = binding;
        this.owner = owner;
    }

    /**
     * Shorthand for the date and time behaviour, the same as passing switching_field 0.
     */
    public DateTimeToggleObserver(VerticalInputFragment owner, VerticalDataBindingBase binding) {
        this.switching_field = 0;
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.switching_field) {
            case 0:
                Calendar calendar = (Calendar) obj;
                VerticalInputFragment verticalInputFragment = this.owner;
                // checkNotNullParameter throws if owner or binding is null, so the observer fails
                // at once rather than later inside a view call.
                Intrinsics.checkNotNullParameter(verticalInputFragment, "this$0");
                VerticalDataBindingBase verticalDataBindingBase = this.binding;
                Intrinsics.checkNotNullParameter(verticalDataBindingBase, "$this_apply");
                // The medium date format follows the context's locale, and requireContext throws
                // if the fragment has no context when the value arrives.
                String format = DateFormat.getMediumDateFormat(verticalInputFragment.requireContext()).format(calendar.getTime());
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                // The formatted date passes through String.format with the default locale and an
                // empty argument array before it reaches nameInput.
                String format2 = String.format(Locale.getDefault(), format, Arrays.copyOf(new Object[0], 0));
                verticalDataBindingBase.nameInput.setText(format2);
                // getTimeFormat follows the device's 12- or 24-hour setting, so 14:05 may appear
                // as 2:05 PM in searchInput.
                verticalDataBindingBase.searchInput.setText(DateFormat.getTimeFormat(verticalInputFragment.requireContext()).format(calendar.getTime()));
                return;
            case 1:
                Boolean bool = (Boolean) obj;
                VerticalDataBindingBase verticalDataBindingBase2 = this.binding;
                Intrinsics.checkNotNullParameter(verticalDataBindingBase2, "$this_apply");
                VerticalInputFragment verticalInputFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(verticalInputFragment2, "this$0");
                // A null Boolean throws here, so the LiveData must hold true or false before it is
                // delivered.
                Intrinsics.checkNotNull(bool);
                boolean booleanValue = bool.booleanValue();
                int visibility = 0;
                // Two image resources: the first is kept for false, the second replaces it for
                // true.
                int iconRes = 2131230936;
                if (booleanValue) {
                    iconRes = 2131231001;
                }
                ImageView imageView = verticalDataBindingBase2.actionIcon;
                imageView.setImageResource(iconRes);
                int padding = 0;
                if (bool.booleanValue()) {
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 6 dp is scaled by screen density
                    // and truncated to int; at density 2.0 this gives 12 pixels. On false the
                    // padding is reset to 0.
                    padding = (int) TypedValue.applyDimension(1, (float) 6, verticalInputFragment2.getResources().getDisplayMetrics());
                }
                imageView.setPadding(padding, padding, padding, padding);
                if (!bool.booleanValue()) {
                    // 8 is View.GONE and 0 is View.VISIBLE, so true shows contentGroup and false
                    // removes it from layout.
                    visibility = 8;
                }
                verticalDataBindingBase2.contentGroup.setVisibility(visibility);
                return;
            default:
                // Same steps as case 1 but applied to leadingIcon and secondPicker; any
                // switching_field other than 0 and 1 lands here.
                Boolean bool2 = (Boolean) obj;
                VerticalDataBindingBase verticalDataBindingBase3 = this.binding;
                Intrinsics.checkNotNullParameter(verticalDataBindingBase3, "$this_apply");
                VerticalInputFragment verticalInputFragment3 = this.owner;
                Intrinsics.checkNotNullParameter(verticalInputFragment3, "this$0");
                Intrinsics.checkNotNull(bool2);
                boolean booleanValue2 = bool2.booleanValue();
                int visibility2 = 0;
                int iconRes2 = 2131230936;
                if (booleanValue2) {
                    iconRes2 = 2131231001;
                }
                ImageView imageView2 = verticalDataBindingBase3.leadingIcon;
                imageView2.setImageResource(iconRes2);
                int padding2 = 0;
                if (bool2.booleanValue()) {
                    padding2 = (int) TypedValue.applyDimension(1, (float) 6, verticalInputFragment3.getResources().getDisplayMetrics());
                }
                imageView2.setPadding(padding2, padding2, padding2, padding2);
                if (!bool2.booleanValue()) {
                    visibility2 = 8;
                }
                verticalDataBindingBase3.secondPicker.setVisibility(visibility2);
                return;
        }
    }
}
