package listeners;

import android.app.Activity;
import android.preference.Preference;

import app.internal.utils.ThemeColors;

/**
 * The colours screen's change listener: series 0 systolic, 1 diastolic, 2 pulse, 3 weight. The new
 * colour becomes the series' colour in ThemeColors (and is stored there).
 */
public final class ColorChangeListener implements Preference.OnPreferenceChangeListener {
    public final Activity activity;
    public final int series;

    public ColorChangeListener(Activity activity, int series) {
        this.activity = activity;
        this.series = series;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The preference must deliver an Integer colour, or the cast fails.
        int color = (Integer) newValue;
        // Any series other than 0 to 2 sets the weight colour.
        switch (series) {
            case 0:
                ThemeColors.setSysColor(color);
                break;
            case 1:
                ThemeColors.setDiaColor(color);
                break;
            case 2:
                ThemeColors.setPulColor(color);
                break;
            default:
                ThemeColors.setWeightColor(color);
                break;
        }
        // Always true, so the preference also keeps the new value.
        return true;
    }
}
