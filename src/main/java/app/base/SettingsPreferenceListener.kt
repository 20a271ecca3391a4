/*
 * Handles clicks and value changes on settings rows, with a type code fixed per instance choosing
 * the action. The same code picks a branch in both methods, and a code with no branch of its own
 * falls to the else case of whichever method runs. Clicks open screens, links or confirmation
 * dialogs. Changes convert the new value and store it with commit, so it is on disk at once. A
 * font change also schedules MyHeartActivity to relaunch.
 */
package app.base

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.preference.PreferenceManager
import android.view.LayoutInflater
import androidx.preference.Preference
import app.action.ContextAction
import app.backup.DialogClickHandler
import app.presenter.ErasePresenter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util.DelayedRunnable
import app.util.DelayedTask
import app.util.RestartRunnable
import app.util.mapSizeToFontSize
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.ralbelix.myheart.CategoryPickerActivity
import com.ralbelix.myheart.ColorsCustomizerActivity
import com.ralbelix.myheart.CreditsActivity
import com.ralbelix.myheart.MyHeartActivity
import com.ralbelix.myheart.R
import java.util.Calendar

/**
 * SettingsScreenFragment creates one instance per row. For example 4 is used for font_size, and 12
 * for csv_format, which has no case of its own and reaches the else branch of onPreferenceChange.
 */
class SettingsPreferenceListener(
    private val fragment: SettingsScreenFragment,
    private val type: Int
) : Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (type) {
            0 -> {
                val browse =
                    Intent().apply {
                        action = Intent.ACTION_VIEW
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        // The market scheme opens a store app's publisher search. Without one,
                        // startActivity throws and the click does nothing.
                        data = Uri.parse("market://search?q=pub:Example Developer")
                    }

                try {
                    fragment.requireActivity().startActivity(browse)
                }
                catch (e: ActivityNotFoundException) {
                    // No store app can open the link
                }
            }

            1 -> {
                val context = fragment.requireActivity()
                MaterialAlertDialogBuilder(context).apply {
                    setNegativeButton(R.string.ok, null)

                    val customView = LayoutInflater.from(context).inflate(R.layout.about, null)
                    setView(customView)
                }.show()
            }

            2 -> {
                val context = fragment.requireActivity()
                fragment.startActivity(Intent(context, OssLicensesMenuActivity::class.java))
            }

            3 -> {
                val intent = Intent(fragment.activity, ColorsCustomizerActivity::class.java)
                fragment.requireActivity().startActivity(intent)
            }

            8 -> {
                val intent = Intent(fragment.activity, CreditsActivity::class.java)
                fragment.requireActivity().startActivity(intent)
            }

            9 -> {
                val context = fragment.requireActivity()
                // The message/rfc822 type limits the chooser to mail apps. The text starts with
                // blank lines so the user types above the footer and device line.
                val intent = Intent(Intent.ACTION_SEND)
                val addresses = arrayOf(context.getString(R.string.contact_email))
                val subject = context.getString(R.string.contact_subject)
                val footer = context.getString(R.string.contact_footer)
                // Gives a string such as manufacturer, a space, then model.
                val device = Build.MANUFACTURER + " " + Build.MODEL
                intent.putExtra(Intent.EXTRA_EMAIL, addresses)
                intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n$footer\n$device\nGoogle-6.17.0")
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                intent.type = "message/rfc822"
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.contact_chooser)))
            }

            10 -> {
                val context = fragment.requireActivity()
                // ErasePresenter runs only through DialogClickHandler when OK is pressed. Cancel
                // has a null listener and just closes the dialog.
                val clickListener = ErasePresenter(context, fragment.data)
                MaterialAlertDialogBuilder(context).apply {
                    setTitle(context.getString(R.string.pref_erase_title))
                    setMessage(context.getString(R.string.pref_erase_message))
                    setPositiveButton(R.string.ok, DialogClickHandler(3, clickListener))
                    setNegativeButton(R.string.cancel, null)
                    show()
                }
            }

            11 -> {
                val context: Context = fragment.requireActivity()
                // ContextAction with code 3 runs only on OK, wrapped in DialogClickHandler with
                // code 4.
                val action = ContextAction(3, context)
                MaterialAlertDialogBuilder(context).apply {
                    setTitle(context.resources.getText(R.string.facebook))
                    setMessage(context.resources.getText(R.string.facebook_page))
                    setPositiveButton(R.string.ok, DialogClickHandler(4, action))
                    setNegativeButton(R.string.cancel, null)
                    show()
                }
            }

            else -> {
                // Reached by type 13 from the categories row, and by any code without its own
                // click case.
                val context = fragment.requireActivity()
                fragment.startActivity(Intent(context, CategoryPickerActivity::class.java))
            }
        }

        // Returning true marks the click as handled.
        return true
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (type) {
            4 -> {
                // "big" gives 2, "large" gives 3 and any other string gives 1. A non-String value
                // throws ClassCastException.
                val size = when (newValue as String) {
                    "big" -> 2
                    "large" -> 3
                    else -> 1
                }
                val sp = PreferenceManager.getDefaultSharedPreferences(fragment.activity)
                val editor = sp.edit()
                // commit writes synchronously, so the new size is stored before the app is
                // relaunched.
                editor.putInt("FONT_SIZE", size.mapSizeToFontSize())
                editor.commit()

                // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
                // FLAG_ONE_SHOT lets this intent be sent only once.
                val intent = PendingIntent.getActivity(
                    fragment.requireActivity(),
                    0,
                    Intent(fragment.requireActivity(), MyHeartActivity::class.java),
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )

                // Launch the main screen again in 3 seconds
                val calendar = Calendar.getInstance().apply {
                    // The alarm time is now plus 3 seconds. RTC_WAKEUP fires even if the device is
                    // asleep.
                    add(Calendar.SECOND, 3)
                }

                (fragment.requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                    .set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, intent)

                // RestartRunnable(1) runs after 1 second, before the 3-second alarm fires.
                Handler().postDelayed(RestartRunnable(1), 1000L)
            }

            5 -> {
                fragment.requireActivity().apply {
                    val pref = getSharedPreferences(
                        PreferenceManager.getDefaultSharedPreferencesName(this),
                        Context.MODE_PRIVATE
                    )
                    val editor = pref.edit()
                    // toInt throws NumberFormatException on a non-numeric entry value. Because the
                    // method returns true, the preference also saves its original string under its
                    // own key.
                    editor.putInt("key_trend_algorithm", (newValue as String).toInt())
                    editor.commit()
                }
            }

            6 -> {
                val task = DelayedTask(fragment.requireActivity(), 9, false)
                // Posting after 100 ms lets the task run after this method returns true and the
                // preference has stored the new language value.
                Handler().postDelayed(DelayedRunnable(15, task), 100L)
            }

            7 -> {
                fragment.requireContext().apply {
                    val pref = getSharedPreferences(
                        PreferenceManager.getDefaultSharedPreferencesName(this),
                        Context.MODE_PRIVATE
                    )
                    val editor = pref.edit()
                    // Same parsing as the trend case. For example, "30" is stored as the int 30.
                    editor.putInt("KEY_DATA_LIMIT", (newValue as String).toInt())
                    editor.commit()
                }
            }

            else -> {
                fragment.requireActivity().apply {
                    val pref = getSharedPreferences(
                        PreferenceManager.getDefaultSharedPreferencesName(this),
                        Context.MODE_PRIVATE
                    )
                    val editor = pref.edit()
                    // Used by type 12 (csv_format), which stores the raw selected string as the
                    // separator.
                    editor.putString("csv_separator", newValue as String)
                    editor.commit()
                }
            }
        }

        // Returning true accepts the change, so the preference persists newValue itself.
        return true
    }
}
