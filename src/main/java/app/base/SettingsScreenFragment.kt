/*
 * Builds the settings screen from R.xml.preferences. Once the view exists, it translates each
 * preference with Translator and attaches a SettingsPreferenceListener whose type code picks the
 * action. Plain rows get click listeners and list rows get change listeners. Most rows are
 * required and a missing key throws, but facebook and more_apps are skipped when absent. The
 * language list also gets a default taken from the device language when it has none.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.di.component.UserDataController
import com.ralbelix.myheart.R
import mobi.obsario.translation.Translator
import java.util.Locale

class SettingsScreenFragment : InjectedFragment() {
    /**
     * Read by the erase action (type 10) to build ErasePresenter. It must be assigned before that
     * row is clicked, or access throws UninitializedPropertyAccessException.
     */
    lateinit var data: UserDataController

    /**
     * Relies on onCreatePreferences having already inflated the XML, so findPreference can see the
     * keys.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** Translate each preference and attach its listener */
        findPreference<Preference>("erase_data")
            ?.also { Translator.translate(it) }
            ?.apply {
                // also and apply pass the preference through, so the elvis throw fires only when
                // the lookup returns null.
                onPreferenceClickListener = SettingsPreferenceListener(this@SettingsScreenFragment, 10)
            }
            ?: throw IllegalStateException("Missing preference")

        // There is no throw here, so a missing facebook row is accepted and simply gets no
        // listener. The same holds for more_apps below.
        findPreference<Preference>("facebook")
            ?.also { Translator.translate(it) }
            ?.apply {
                onPreferenceClickListener = SettingsPreferenceListener(this@SettingsScreenFragment, 11)
            }

        findPreference<Preference>("contact")
            ?.also { Translator.translate(it) }
            ?.apply {
                onPreferenceClickListener = SettingsPreferenceListener(this@SettingsScreenFragment, 9)
            }
            ?: throw IllegalStateException("Missing preference")

        findPreference<Preference>("about")
            ?.also { Translator.translate(it) }
            ?.apply {
                onPreferenceClickListener = SettingsPreferenceListener(this@SettingsScreenFragment, 1)
            }
            ?: throw IllegalStateException("Missing preference")

        findPreference<ListPreference>("language_list")
            ?.also { Translator.translate(it) }
            ?.apply {
                // A null value or the placeholder "defaultValue" means no language has been chosen
                // yet.
                if (value == null || value == "defaultValue") {
                    ensureValue()
                }
                // The listener is attached after the default is set, and setValue does not call
                // change listeners, so the default starts no language task.
                onPreferenceChangeListener = SettingsPreferenceListener(this@SettingsScreenFragment, 6)
            }
            ?: throw IllegalStateException("Missing preference")

        (findPreference<Preference>("csv_format") as ListPreference).apply {
                // The as cast throws if csv_format is missing or is not a ListPreference. The same
                // applies to pick_trend_algorithm and font_size.
                Translator.translate(this)
            }.apply {
                // Type 12 has no case of its own, so changes reach the else branch and are stored
                // as csv_separator.
                onPreferenceChangeListener = SettingsPreferenceListener(this@SettingsScreenFragment, 12)
            }

        findPreference<Preference>("categories")?.apply {
            Translator.translate(this)
            // Type 13 falls to the else click branch, which opens CategoryPickerActivity.
            onPreferenceClickListener = SettingsPreferenceListener(this@SettingsScreenFragment, 13)
        }
            ?: throw IllegalStateException("Missing preference")

        findPreference<Preference>("more_apps")
            ?.also { Translator.translate(it) }
            ?.apply {
                onPreferenceClickListener = SettingsPreferenceListener(this@SettingsScreenFragment, 0)
            }

        (findPreference<Preference>("pick_trend_algorithm") as ListPreference).apply {
                Translator.translate(this)
            }.apply {
                onPreferenceChangeListener = SettingsPreferenceListener(this@SettingsScreenFragment, 5)
            }

        findPreference<Preference>("credits")?.apply {
            Translator.translate(this)
            onPreferenceClickListener = SettingsPreferenceListener(this@SettingsScreenFragment, 8)
        }
            ?: throw IllegalStateException("Missing preference")

        findPreference<Preference>("custom_colors")?.apply {
            Translator.translate(this)
            onPreferenceClickListener = SettingsPreferenceListener(this@SettingsScreenFragment, 3)
        }
            ?: throw IllegalStateException("Missing preference")

        findPreference<ListPreference>("data_limit")?.apply {
            Translator.translate(this)
            onPreferenceChangeListener = SettingsPreferenceListener(this@SettingsScreenFragment, 7)
        }
            ?: throw IllegalStateException("Missing preference")

        (findPreference<Preference>("font_size") as ListPreference).apply {
                Translator.translate(this)
            }.apply {
                // Type 4 stores the mapped size and schedules the app to relaunch.
                onPreferenceChangeListener = SettingsPreferenceListener(this@SettingsScreenFragment, 4)
            }

        findPreference<Preference>("libraries")?.apply {
            Translator.translate(this)
            onPreferenceClickListener = SettingsPreferenceListener(this@SettingsScreenFragment, 2)
        }
            ?: throw IllegalStateException("Missing preference")
    }

    /** Gives the language list the device language when it offers it, else its first entry. */
    private fun ListPreference.ensureValue() {
        val device = Locale.getDefault().language
        // With device language "fr" and entry values ["en", "fr"], "fr" is chosen. With "ja", "en"
        // is chosen. Empty entry values make index 0 throw.
        value = (entryValues.firstOrNull { it.toString() == device } ?: entryValues[0]).toString()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // A null rootKey shows the whole preference tree.
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }
}
