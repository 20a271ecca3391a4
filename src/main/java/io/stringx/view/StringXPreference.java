/*
 * Shows a checkbox whose checked and enabled state come from a drc looked up from the context.
 * Toggling the box passes the new value back to that drc. When no drc is found, the item stays
 * unchecked and disabled.
 */
package io.stringx.view;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.util.AttributeSet;

import obsario.drc;
import obsario.drg;
import obsario.drh;

/**
 * A preference item for enabling or disabling the StringX framework from PreferenceActivity
 */
public class StringXPreference extends CheckBoxPreference {
    /**
     * @param attrs Style attributes that differ from default style
     */
    public StringXPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        drc manager = drc.b(getContext());
        // A null manager also skips the icon, title, summary and listener setup.
        if (manager == null) {
            setChecked(false);
            setEnabled(false);
        } else {
            try {
                boolean switchChecked = manager.c();
                boolean switchEnabled = true;

                // Disabled if a() is false, or if g is false and e is non-null and differs from b.
                // For example, g false, e "x", b "y" disables it.
                if (!manager.a() || (!manager.g && manager.e != null && !manager.e.equals(manager.b))) {
                    switchEnabled = false;
                }

                setChecked(switchChecked);
                setEnabled(switchEnabled);
            } catch (drg e) {
                // A drg here clears only enablement; checked keeps its prior value.
                setEnabled(false);
            }

            setIcon(drh.c.sx_logo);
            setTitle(drh.d.sX_preference_title);
            setSummary(drh.d.sX_preference_summary);
            setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    boolean newboolValue = (Boolean) newValue;
                    try {
                        // A swallowed drg still lets b() run and true return, so the box shows the
                        // new value regardless.
                        manager.a(newboolValue);
                    } catch (drg ignored) {
                    }
                    manager.b();
                    return true;
                }
            });
        }

    }


    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        try {
            drc manager = drc.b(getContext());
            if (manager != null) {
                boolean boolValue = manager.c();
                // restore is forced false so c() replaces any persisted or default value; with no
                // manager or a drg, the superclass is never called.
                super.onSetInitialValue(false, boolValue);
            }
        } catch (drg e) {
        }

    }
}
