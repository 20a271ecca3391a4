package summary;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.processors.BehaviorProcessor;

/**
 * The period the stats summary covers, as the position chosen in the summary card's period spinner
 * (stored under KEY_SUMMARY_SELECTION, position 2 until one is chosen). updates gives the current
 * position first, then each new one.
 */
public final class SummaryRangeProvider {
    public final BehaviorProcessor<Integer> updates;

    public SummaryRangeProvider(SharedPreferences preferences) {
        updates = BehaviorProcessor.createDefault(preferences.getInt("KEY_SUMMARY_SELECTION", 2));
    }
}
