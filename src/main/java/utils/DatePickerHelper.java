package utils;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.backup.ReceiverDispatcher;

import pdfviewer.DateSetCallback;
import pdfviewer.DatePickerFragment;

/** Opens the date picker sheet; its OK button broadcasts DATE_PICKER, which reaches the listener once. */
public final class DatePickerHelper {

    /**
     * Shared by every call, so at most one date picker receiver is registered at a time.
     */
    private static ReceiverDispatcher pendingReceiver;

    public static void showDatePicker(Context context, FragmentManager fragmentManager, int year, int month, int day,
                                      boolean spinner, DateSetCallback listener) {
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
        // ReceiverDispatcher case 1 hands the date to the listener and unregisters itself.
        // A receiver left by a picker that was dismissed without OK is dropped before the new one is added.
        if (pendingReceiver != null) {
            broadcaster.unregisterReceiver(pendingReceiver);
        }
        pendingReceiver = new ReceiverDispatcher(listener, 1, broadcaster);
        // Registered before the sheet is shown, so an OK press can't broadcast before a receiver
        // exists.
        broadcaster.registerReceiver(pendingReceiver, new IntentFilter("DATE_PICKER"));
        Bundle arguments = new Bundle();
        arguments.putInt("year", year);
        arguments.putInt("month", month);
        arguments.putInt("day", day);
        arguments.putBoolean("SPINNER", spinner);
        DatePickerFragment picker = new DatePickerFragment();
        picker.setArguments(arguments);
        picker.show(fragmentManager, DatePickerFragment.class.getName());
    }
}
