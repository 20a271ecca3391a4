package app.selection;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.premium.IntelligenceItemViewHolder;

/**
 * Kind 1: the summary card's period spinner; the chosen position is stored under
 * KEY_SUMMARY_SELECTION, where the summary's range provider reads it.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public SpinnerSelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The target's context must be a SharedPreferences, or the cast throws.
        SharedPreferences preferences = (SharedPreferences) ((IntelligenceItemViewHolder) target).context;
        // apply writes to disk in the background; readers in this process see the new position at
        // once.
        preferences.edit().putInt("KEY_SUMMARY_SELECTION", position).apply();
    }

    /**
     * Nothing is stored, so the last chosen position stays in effect.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
