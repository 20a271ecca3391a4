package summary;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.processors.BehaviorProcessor;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The period the stats summary covers, as the position chosen in the summary card's period spinner
 * (stored under KEY_SUMMARY_SELECTION, position 2 until one is chosen). updates gives the current
 * position first, then each new one the spinner stores.
 */
public final class SummaryRangeProvider {
    public final BehaviorProcessor<Integer> updates;
    // Held here: the preferences keep their listeners only weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener listener;

    public SummaryRangeProvider(SharedPreferences preferences) {
        // createDefault seeds the stored position, so each new subscriber gets a value at once,
        // before any change.
        updates = BehaviorProcessor.createDefault(preferences.getInt("KEY_SUMMARY_SELECTION", 2));
        listener = (changed, key) -> {
            // Read on every key change; the default 2 matches the seed's.
            int position = changed.getInt("KEY_SUMMARY_SELECTION", 2);
            // The spinner stores on the main thread; the summary reads the records, so it is
            // recomputed off it, and only for a new position.
            if ("KEY_SUMMARY_SELECTION".equals(key) && position != updates.getValue()) {
                // Subscribers get new positions on a computation thread, so UI work needs its own
                // observeOn.
                Schedulers.computation().scheduleDirect(() -> updates.onNext(position));
            }
        };
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }
}
