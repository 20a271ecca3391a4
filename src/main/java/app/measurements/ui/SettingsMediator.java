package app.measurements.ui;

import app.host.HostFragment;

/**
 * Implemented by the host activity to react when the user picks a list layout.
 */
public interface SettingsMediator {
    void onAdapterTypeSelected(int type, HostFragment fragment);
}
