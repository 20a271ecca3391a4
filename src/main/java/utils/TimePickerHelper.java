package utils;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.backup.ReceiverDispatcher;
import app.internal.utils.TimePickerDialogs;

import pdfviewer.IntPairCallback;
import pdfviewer.TimePickerFragment;

/** Opens the time picker sheet; its OK button broadcasts TIME_PICKER, which reaches the listener once. */
public final class TimePickerHelper {

    public static void showTimePicker(Context context, FragmentManager fragmentManager, int hour, int minute,
                                      IntPairCallback listener) {
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
        // ReceiverDispatcher case 2 hands hour and minute to the listener and unregisters itself.
        // A receiver left by a time picker that was dismissed without OK, here or in TimePickerDialogs, is dropped first.
        if (TimePickerDialogs.pendingReceiver != null) {
            broadcaster.unregisterReceiver(TimePickerDialogs.pendingReceiver);
        }
        TimePickerDialogs.pendingReceiver = new ReceiverDispatcher(listener, 2, broadcaster);
        broadcaster.registerReceiver(TimePickerDialogs.pendingReceiver, new IntentFilter("TIME_PICKER"));
        Bundle arguments = new Bundle();
        arguments.putInt("hour", hour);
        arguments.putInt("minute", minute);
        TimePickerFragment picker = new TimePickerFragment();
        picker.setArguments(arguments);
        picker.show(fragmentManager, TimePickerFragment.class.getName());
    }
}
