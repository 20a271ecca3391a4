// Stand-in for the android-ColorPickerPreference library (published on JitPack only, not served): the colour
// preference the chart-colours screen inflates, with the members it calls. A click offers a few colours instead of the
// library's colour-wheel dialog; the chosen one is stored and handed to the change listener.
package net.margaritov.preference.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;

/** A preference holding one colour. */
public class ColorPickerPreference extends Preference {
    private static final String[] NAMES = {"Red", "Orange", "Green", "Blue", "Purple", "Black"};
    private static final int[] COLORS = {Color.RED, 0xFFFF9800, 0xFF4CAF50, Color.BLUE, 0xFF9C27B0, Color.BLACK};

    private int value = Color.BLACK;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // No onGetDefaultValue here, so an XML default arrives as null and black remains; the
        // library reads it.
        value = restoreValue ? getPersistedInt(value) : defaultValue instanceof Integer ? (Integer) defaultValue : value;
    }

    @Override
    protected void onClick() {
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setItems(NAMES, (dialog, which) -> onColorChanged(COLORS[which]))
                .show();
    }

    /** The colour now shown; stored when the preference persists, and handed to the change listener. */
    public void onColorChanged(int color) {
        if (isPersistent()) {
            persistInt(color);
        }
        value = color;
        OnPreferenceChangeListener listener = getOnPreferenceChangeListener();
        if (listener != null) {
            listener.onPreferenceChange(this, color);
        }
    }

    public int getValue() {
        return value;
    }
}
