/*
 * Shows the current user's reminders in a list that is fed by one Rx subscription, created in
 * onViewCreated and disposed in onDestroyView. onViewCreated also checks two system permissions.
 * On Android 12 and later it asks about exact alarms, and on Android 13 and later about
 * notifications. Each missing permission gets a dialog whose positive button opens the matching
 * system settings screen. Deleting a reminder updates storage in the background and the adapter at
 * once. Editing and adding both open the reminder picker activity, and editing passes the
 * reminder's createdAt value as its key.
 */
package categorypicker

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralbelix.myheart.R
import com.ralbelix.myheart.reminder.MyHeartReminderPickerActivity

import logging.Logs
import adapter.BaseListAdapter
import app.reminder.Reminder
import app.reminder.WeekdayAdapter
import timber.log.Timber
import sorting.ReminderComparator
import app.di.component.UserDataController

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class RemindersFragment : HiltListFragment<Reminder>() {
    /**
     * Copied from data in onViewCreated; every storage call in this fragment goes through it, so
     * it must not be used before then.
     */
    private lateinit var reminderAccess: UserDataController
    lateinit var data: UserDataController
    /**
     * lazy, so the adapter is built on first use, once requireContext() can return a context.
     */
    private val reminderAdapter by lazy { WeekdayAdapter(requireContext(), this, this) }
    /**
     * Nullable, so the ?. call in onDestroyView does nothing if no subscription was made.
     */
    private var subscription: Disposable? = null
    private val reminderPickerClass = MyHeartReminderPickerActivity::class.java
    val comparator = ReminderComparator()

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.dispose()
    }

    /**
     * Resets the activity title and logs the screen on every resume, not just the first.
     */
    override fun onResume() {
        super.onResume()
        val title = R.string.fragment_reminder_picker_title
        val screenTag = "RemindersFragment"

        with(requireActivity()) {
            setTitle(title)
            Logs.logScreen(this@RemindersFragment.activity, screenTag, "Reminders")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reminderAccess = data
        // The !! throws if the current user has no id. Reminders are read on the io scheduler and
        // handed to showItems on the main thread.
        subscription = reminderAccess.reminders.observeReminders(reminderAccess.getCurrentUser().id!!).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(::showItems,
                { e -> Timber.e(e) })
        val alarmManager = requireContext().getSystemService(AlarmManager::class.java)!!

        // canScheduleExactAlarms exists only from API 31, and the short-circuiting && skips it on
        // older versions. The dialog reappears on each view creation while the permission is
        // missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            MaterialAlertDialogBuilder(requireContext()).apply {
                setPositiveButton(R.string.reminder_dialog_settings_button) { _, _ ->
                    with(this@RemindersFragment) {
                        // Repeats the outer version guard inside the click lambda, where
                        // ACTION_REQUEST_SCHEDULE_EXACT_ALARM, an API 31 setting, is used.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                            startActivity(intent)
                        }
                    }
                }
                setNegativeButton(R.string.reminder_dialog_cancel_button, null)
                setTitle(R.string.reminder_dialog_title)
                setMessage("Application needs permission to schedule reminders at exact time")
            }.show()
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions never
        // show this dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && requireActivity().checkSelfPermission(
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle(R.string.reminder_dialog_title)
                setMessage(R.string.reminder_dialog_message_permission)
                setPositiveButton(R.string.reminder_dialog_settings_button) { _, _ ->
                    with(this@RemindersFragment) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // EXTRA_APP_PACKAGE makes the settings screen open on this app's
                            // notification page rather than a general list.
                            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                            startActivity(intent)
                        }
                    }
                }
                setNegativeButton(R.string.reminder_dialog_cancel_button, null)
            }.show()
        }
    }
    override fun onItemDelete(item: Reminder) {
        // The removal runs on the io scheduler with an empty consumer; the list below is updated
        // without waiting for it to finish.
        reminderAccess.reminders.remove(item).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {}
        getAdapter().remove(item)
        // notifyDataSetChanged redraws the whole list after the single removal.
        getAdapter().notifyDataSetChanged()
    }
    override fun onItemEdit(item: Reminder) {
        val intent = Intent(activity, reminderPickerClass).apply {
            // The reminder's createdAt value is its key for the picker.
            putExtra("REMINDER_ID", item.createdAt)
        }
        startActivity(intent)
    }

    override fun onAddClicked() {
        // Opens the picker without the REMINDER_ID extra that onItemEdit adds.
        startActivity(Intent(activity, reminderPickerClass))
    }

    override fun getAdapter(): BaseListAdapter<Reminder> = reminderAdapter

    override fun getScreenName(): String = "ca.r"

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
