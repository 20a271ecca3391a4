package app.measurements.ui;

import androidx.fragment.app.Fragment;

/**
 * Implemented by the host activity to react when the user picks a list layout.
 */
public interface SettingsMediator {
    /** Panels (the tree type of SettingsFragment) and the flat list, as SettingsFragment stores them. */
    int PANEL = 1;
    int LIST = 2;

    void onAdapterTypeSelected(int type, Fragment fragment);
}
