/*
 * Lets the user enter a weight on two number pickers, a whole part and one decimal digit, and
 * reports each change as a Float through callback.onValueChanged. The fragment adds itself to
 * parentFragment.inputs and binds a WeightViewModel whose enabled value gates every report: while
 * it equals FALSE nothing is sent. The starting weight comes from the arguments under weightKey
 * when it is positive; otherwise the latest stored entry is loaded asynchronously. The toggle's
 * state is kept in model.preferences under model.toggleKey and feeds enabled both when checked and
 * through refreshSwitch.
 */
package com.ralbelix.myheart.input;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.w;

import com.ralbelix.myheart.databinding.WeightBinding;
import com.ralbelix.myheart.helpers.ColorHelper;
import com.ralbelix.myheart.helpers.WeightFormatter;

import io.reactivex.l;
import io.reactivex.t;

import java.util.List;

import mobi.obsario.view.picker.NumberPickerView;

public final class WeightInputFragment extends dagger.android.a.b_2 implements ClearableInput{
    /**
     * These public fields are assigned from outside and used without null checks, so they must be
     * set before the methods below run.
     */
    public WeightViewModelFactory viewModelFactory;

    public InputCallback callback;
    public InputHost parentFragment;

    private WeightViewModel model;
    private WeightBinding binding;
    private final io.reactivex.b.b_2 disposables = new io.reactivex.b.b_2();
    /**
     * The argument key for a starting weight, published through getWeightKey so callers store the
     * value under the same name.
     */
    private static String weightKey = "KEY_WEIGHT";

    @Override
    public void a(Context context) {
        super.a(context);
        // parentFragment must already be set here, or this line throws.
        parentFragment.inputs.add(this);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // model must exist before the view is built below, which binds it and reads its toggle
        // state.
        model = (WeightViewModel) w.a(this, viewModelFactory).a(WeightViewModel.class);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container) {
        binding = WeightBinding.inflate(inflater, container);
        binding.setModel(model);
        binding.unitLabel.setText("[" + WeightFormatter.getUnitLabel(l(), WeightFormatter.getUnit(l())) + "]");
        // The label starts as the current unit's label in brackets; each click switches the unit
        // and shows the bracketed text that toggleUnit returns.
        binding.unitLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.unitLabel.setText("[" + WeightFormatter.toggleUnit(l()) + "]");
            }
        });
        // Reports the pickers' starting values at once, unless enabled is FALSE.
        notifyValueChanged();

        binding.integerPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                notifyValueChanged();
            }
        });
        binding.decimalPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                notifyValueChanged();
            }
        });
        binding.enableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // enabled is set to true first so that notifyValueChanged gets past its gate.
                model.getEnabled().b(true);
                notifyValueChanged();
            }
        });

        binding.weightLabel.setTextColor(ColorHelper.getAccentColor());
        binding.integerPicker.setActiveNumberColor(ColorHelper.getAccentColor());
        binding.decimalPicker.setActiveNumberColor(ColorHelper.getAccentColor());
        binding.toggle.setChecked(model.isToggleChecked());
        // Checking stores the state and sets enabled to true; unchecking stores it but leaves
        // enabled as it is, so reports keep flowing until refreshSwitch runs.
        binding.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                model.preferences.edit().putBoolean(model.toggleKey, isChecked).apply();
                if(isChecked)
                    model.getEnabled().b(true);
                notifyValueChanged();
            }
        });
        return binding.e();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        Bundle arg = k();
        Float value = null;
        // Bundle.getFloat gives 0 for a missing key, so value stays null only when there are no
        // arguments; 0 or a negative weight also falls through to loading the last entry.
        if(arg != null)
            value = arg.getFloat(weightKey);
        if(value != null && value > 0) {
            setWeightValue(value);
            model.getEnabled().b(true);
            // A positive argument forces enabled to true and hides the toggle, so the user cannot
            // switch reporting off.
            binding.toggle.setVisibility(View.GONE);
        } else {
            // Loads the last saved weight in the background and delivers it on the main thread
            l lastEntry = model.data.latestEntry().a(new WeightViewModel.EntrySelector(model));
            t scheduler = io.reactivex.f.a_2.a();
            io.reactivex.d.b.b_2.a(scheduler, "scheduler is null");
            l observed = io.reactivex.e.a_2.a(new io.reactivex.d.e.c.g(lastEntry, scheduler)).a(io.reactivex.a.b.a_2.a());
            // The success handler casts each emitted value to Float, so the mapper must produce a
            // Float.
            io.reactivex.c.g mapper = new WeightViewModel.WeightMapper<>(model);
            io.reactivex.d.b.b_2.a(mapper, "mapper is null");
            l lastWeight = io.reactivex.e.a_2.a(new io.reactivex.d.e.c.e(observed, mapper));
            // The subscription is added to disposables; on error only a log line is written and
            // the pickers keep their current values.
            disposables.a(lastWeight.a(new io.reactivex.c.f() {
                                   @Override
                                   public void accept(Object weight) {
                                       setWeightValue((Float) weight);
                                   }
                               },
                            new io.reactivex.c.f() {
                                @Override
                                public void accept(Object throwable) {
                                    Log.e(WeightInputFragment.this.getClass().getSimpleName(), "Failed to load last weight");
                                }
                            }));
        }
        e(null);
    }

    private void setWeightValue(float value) {
        // Split into the integer part and the decimal digits for the two pickers
        final List<String> p = kotlin.g.b_2.a(String.valueOf(value), new char[]{',', '.'});
        binding.integerPicker.setValue(Integer.parseInt(kotlin.a.f.a(p)));
        String decimal = kotlin.a.f.b(p);
        // Only the first decimal digit is used, so parts 72 and 56 show 72 and 5; a missing
        // decimal part gives 0.
        binding.decimalPicker.setValue(decimal != null ? Integer.parseInt(decimal.substring(0, 1)) : 0);
    }

    @Override
    public void refreshSwitch() {
        // Resets enabled to the stored toggle state; with the toggle off, reports stop until
        // enableButton is pressed or the toggle is checked.
        model.getEnabled().b(model.isToggleChecked());
    }

    private void notifyValueChanged() {
        // Only a value equal to Boolean.FALSE blocks the report; null passes.
        if(Boolean.FALSE.equals(model.getEnabled().a()))
            return;
        int iValue = binding.integerPicker.getValue();
        int dValue = binding.decimalPicker.getValue();
        // The decimal picker counts tenths: pickers at 72 and 5 give 72 + 5 / 10 = 72.5.
        Float value = iValue + (float)dValue / 10f;
        callback.onValueChanged(value);
    }

    @Override
    public void h() {
        super.h();
        disposables.c();
    }

    public static String getWeightKey() {
        return weightKey;
    }
}
