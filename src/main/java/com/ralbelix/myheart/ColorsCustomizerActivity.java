package com.ralbelix.myheart;

// cut: waits for hooks.ActivityAttacher (missing; nothing in the tree says what it attaches); restore when it is known
// import hooks.ActivityAttacher;

import listeners.ColorChangeListener;

import app.internal.utils.ActionBarHelper;
import app.internal.utils.ThemeColors;

import logging.Logs;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import mobi.obsario.translation.TranslatedContext;
import mobi.obsario.translation.Translator;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

public class ColorsCustomizerActivity extends PreferenceActivity
{
    @Override public final void attachBaseContext(Context newBase) {
        // The locale is forced before wrapping, so translated strings are resolved against the
        // chosen language rather than the system one.
        newBase = Translator.forceLocale(newBase, ActionBarHelper.getLanguage(newBase));
        super.attachBaseContext(TranslatedContext.wrap(newBase));

        // Attaching happens after the base context is set, since the hook may need the wrapped
        // context.
        // cut: waits for hooks.ActivityAttacher (missing); restore when it is known
        // ActivityAttacher.attach(this);
    }

    @Override public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //noinspection deprecation
        addPreferencesFromResource(R.xml.color_preferences);

        //noinspection deprecation
        ColorPickerPreference sysPreference = (ColorPickerPreference) getPreferenceManager().findPreference("color_sys");
        // Each picker starts from the colour currently held in ThemeColors, not only from the
        // stored preference.
        sysPreference.onColorChanged(ThemeColors.sysColor);
        //noinspection deprecation
        ColorPickerPreference diaPreference = (ColorPickerPreference) getPreferenceManager().findPreference("color_dia");
        diaPreference.onColorChanged(ThemeColors.diaColor);
        //noinspection deprecation
        ColorPickerPreference pulPreference = (ColorPickerPreference) getPreferenceManager().findPreference("color_pul");
        pulPreference.onColorChanged(ThemeColors.pulColor);
        //noinspection deprecation
        ColorPickerPreference weightPreference = (ColorPickerPreference) getPreferenceManager().findPreference("color_weight");
        weightPreference.onColorChanged(ThemeColors.weightColor);

        // The second argument tells the shared listener which series changed: 0 systolic, 1
        // diastolic, 2 pulse, 3 weight. Keep it in step with the keys above.
        sysPreference.setOnPreferenceChangeListener(new ColorChangeListener(this, 0));
        diaPreference.setOnPreferenceChangeListener(new ColorChangeListener(this, 1));
        pulPreference.setOnPreferenceChangeListener(new ColorChangeListener(this, 2));
        weightPreference.setOnPreferenceChangeListener(new ColorChangeListener(this, 3));
    }

    @Override public final void onResume()
    {
        super.onResume();
        Logs.logScreen(this, "ColorsCustomizerActivity", "Color picker");
    }
}
