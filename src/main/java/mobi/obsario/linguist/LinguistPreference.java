/*
 * A checkbox preference that shows and sets whether translation is on in the LinguistHelper for
 * its context. With no helper it is unchecked, disabled, and returns before the title, summary and
 * change listener are set. With a helper it is checked from isTranslationEnabled and enabled only
 * when the language is supported and translation is not disabled. Each change goes to
 * setTranslationEnabled and applyChanges and returns true, so the checkbox keeps the new value.
 */
package mobi.obsario.linguist;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.util.AttributeSet;

public class LinguistPreference extends CheckBoxPreference {
    public LinguistPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LinguistHelper helper = LinguistHelper.from(getContext());
        if (helper == null) {
            setChecked(false);
            setEnabled(false);
            return;
        } else {
            try {
                boolean checked = helper.isTranslationEnabled();
                boolean enabled = helper.isSupported() && !helper.isDisabled();
                setChecked(checked);
                setEnabled(enabled);
            } catch (UnsupportedLanguageException e) {
                // If any of these calls throws, the checked state is left as the superclass set it
                // and only enabled is cleared; the title, summary and listener below are still
                // set.
                setEnabled(false);
            }
        }

        setTitle(R.string.ls_preference_title);
        setSummary(R.string.ls_preference_summary);
        setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean checked = (Boolean) newValue;
                helper.setTranslationEnabled(checked);
                helper.applyChanges();
                return true;
            }
        });
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        try {
            LinguistHelper helper = LinguistHelper.from(getContext());
            if (helper != null) {
                boolean enabled = helper.isTranslationEnabled();
                super.onSetInitialValue(false, enabled);
            }
        } catch (UnsupportedLanguageException e) {
            // ignored.
        }
    }
}
