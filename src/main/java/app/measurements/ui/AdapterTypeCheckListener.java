/*
 * Handles selection changes in the settings radio group: the flat button saves type 2 and the tree
 * button type 1, each written to preferences through SettingsFragment and then passed to the
 * fragment's mediator.
 */
package app.measurements.ui;

import android.widget.RadioGroup;

import com.ralbelix.myheart.R;

public final class AdapterTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final SettingsFragment fragment;

    public AdapterTypeCheckListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        SettingsFragment fragment = this.fragment;
        if (i == R.id.id_fragment_settings_type_flat) {
            // The preference is committed before the mediator hears of the change, and any other
            // button id is ignored.
            SettingsFragment.saveAdapterType(fragment.getActivity(), 2);
            fragment.mediator.onAdapterTypeSelected(2, fragment);
            return;
        }
        if (i == R.id.id_fragment_settings_type_tree) {
            SettingsFragment.saveAdapterType(fragment.getActivity(), 1);
            fragment.mediator.onAdapterTypeSelected(1, fragment);
            return;
        }
    }
}
