package app.measurement.query;

import android.content.SharedPreferences;

// Small listener object that reacts to SharedPreferences changes.
// kind 0 -> MeasurementQuery listener (reacts to data limit preference changes and notifies pending subject);
// other kinds are not constructed in this app
public final class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    // 0: MeasurementQuery listener (reacts to KEY_DATA_LIMIT)
    public final int kind;

    // The owner object associated with this listener:
    public final Object owner;

    // -------------------------
    // Constructor
    // -------------------------
    public PreferenceListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    // -------------------------
    // onSharedPreferenceChanged implementation
    // - Called by SharedPreferences when any preference changes.
    // - If kind == 0 -> update dataLimit and call pendingSubject.onNext(Boolean.TRUE) when the data limit changed.
    // -------------------------
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (this.kind) {
            case 0: {
                MeasurementQuery msmQuery = (MeasurementQuery) this.owner;

                // If the preference is the one used for the data limit, update local dataLimit:
                if ("KEY_DATA_LIMIT".equals(key)) {
                    // Read preference value from SharedPreferences object passed by framework:
                    int newDataLimit = sharedPreferences.getInt("KEY_DATA_LIMIT", 0);
                    // Update internal state:
                    msmQuery.dataLimitDays = newDataLimit;
                    
                    // Notify pending subject by posting Boolean.TRUE (onNext)
                    Object preference = Boolean.TRUE;
                    // Subscribers are notified after dataLimitDays is updated, so they see the new
                    // value.
                    msmQuery.pendingSubject.onNext(preference);
                } else {
                    return;
                }
                break;
            }
        }
    }
}
