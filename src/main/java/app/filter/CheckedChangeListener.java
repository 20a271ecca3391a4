/*
 * Checked-change listener shared by three unrelated switches, chosen by kind: filter checkboxes in
 * FilterFragment, the weight-unit chip in VerticalInputFragment, and an account switch in
 * AccountViewHolder. The owner and item are cast to the types each kind expects, so a mismatched
 * pair fails with ClassCastException when the box is toggled. Each filter change copies the
 * current map, edits the copy and publishes it as the state flow's new value.
 */
package app.filter;

import kotlin.collections.MapsKt;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import kotlin.jvm.internal.Intrinsics;

import app.speech.VerticalInputFragment;

import java.util.Map;

import app.home.AccountViewHolder;
import app.home.SwitchItem;
import app.home.ProcessSecondJobKt;
import app.home.MainViewModel;
import app.home.TipsFragment;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.preferences.AppPreferencesProvider;
import app.databinding.VerticalDataBindingBase;
import app.measurement.FilterItem;
import app.measurement.FilterRepository;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	public final int kind;

	public final Object owner;
	public final Object item;

	public CheckedChangeListener(Object owner, int kind, Object item) {
		this.kind = kind;
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		switch (kind) {
			case 0:
			
					FilterFragment fragment = (FilterFragment) owner;
					Intrinsics.checkNotNullParameter(fragment, "this$0");
					FilterItem transaction = (FilterItem) item;
					Intrinsics.checkNotNullParameter(transaction, "$it");
					FilterViewModel viewModel = fragment.getViewModel();
					// FilterRepository items go into categoryFilters, and every other FilterItem
					// is a tag filter stored in tagFilters under its label.
					boolean isRange = transaction instanceof FilterRepository;
					String label = transaction.label;
					if (isRange) {
						// Checking such a filter replaces the whole current selection
						if (z) {
							// Unchecking one of these filters changes nothing, and checking one
							// also clears the custom date range.
							viewModel.dateRange.setValue(null);
							MutableStateFlow stateFlow = viewModel.categoryFilters;
							// A new map is built because MutableStateFlow compares values with
							// equals, so setting the same edited instance again would not count as
							// a change.
							Map<String, Boolean> mutableMap = MapsKt.toMutableMap((Map) stateFlow.getValue());
							mutableMap.clear();
							mutableMap.put(label, z);
							stateFlow.setValue(mutableMap);
						}
					} else {
						MutableStateFlow stateFlow = viewModel.tagFilters;
						Map<String, Boolean> mutableMap = MapsKt.toMutableMap((Map) stateFlow.getValue());
						// Unchecking stores false instead of removing the key, so the map keeps an
						// entry for every tag that has been touched.
						mutableMap.put(label, z);
						stateFlow.setValue(mutableMap);
					}
					return;
			case 1:
				
					VerticalInputFragment inputFragment = (VerticalInputFragment) owner;
					Intrinsics.checkNotNullParameter(inputFragment, "this$0");
					VerticalDataBindingBase inputBinding = (VerticalDataBindingBase) item;
					Intrinsics.checkNotNullParameter(inputBinding, "$this_apply");
					VerticalDataBindingBase binding = inputFragment.binding;
					if (binding != null) {
						String string;
						var context = (ViewComponentManager.FragmentContextWrapper) inputFragment.getContext();

						// Toggle the stored weight unit between kg (0) and lbs (1)
						if (PreferenceManager.getDefaultSharedPreferences(context).getInt("WEIGHT_UNIT", -1) == 0) {
							SharedPreferences.Editor ex = PreferenceManager.getDefaultSharedPreferences(context).edit();
							ex.putInt("WEIGHT_UNIT", 1);
							ex.apply();
							string = "lbs";
						} else {
							// This branch runs for any stored value other than 0, including the -1
							// default for a missing key, so the first toggle with no stored unit
							// selects kg.
							SharedPreferences.Editor ex = PreferenceManager.getDefaultSharedPreferences(context).edit();
							ex.putInt("WEIGHT_UNIT", 0);
							ex.apply();
							string = "kg";
						}
						String str = "[" + string + "]";
						binding.tagChip.setText(str);
						// The unit given to fifthPicker comes from the text of inputBinding's
						// chip, brackets included, for example "[kg]" when that is the chip just
						// set.
						String charSequence = inputBinding.tagChip.getText().toString();
						inputBinding.fifthPicker.setUnit(charSequence);
						return;
					}
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;


				
			default:

					AccountViewHolder holder = (AccountViewHolder) owner;
					Intrinsics.checkNotNullParameter(holder, "this$0");
					SwitchItem switchItem = (SwitchItem) item;
					Intrinsics.checkNotNullParameter(switchItem, "$item");
					TipsFragment tipsFragment = holder.listener;
					tipsFragment.getClass();
					MainViewModel mainViewModel = tipsFragment.getViewModel();
					AppPreferencesProvider preferences = mainViewModel.getPreferences();
					// The new checked value z is ignored, and the stored KEY_ENABLED flag alone
					// decides between disabling and running processSecondJob.
					if (preferences.getPreferences().getBoolean("KEY_ENABLED", false)) {
						preferences.setEnabled(false);
					} else {
						ProcessSecondJobKt.processSecondJob(mainViewModel);
					}
					return;
		}
	}
}
