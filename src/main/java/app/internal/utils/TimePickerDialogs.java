package app.internal.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.backup.ReceiverDispatcher;

import pdfviewer.IntPairCallback;
import pdfviewer.TimePickerFragment;

/** Opens the time picker sheet; its OK button broadcasts TIME_PICKER, which reaches the listener once. */
public final class TimePickerDialogs {

    public static ReceiverDispatcher pendingReceiver;

    public static void show(Context context, FragmentManager fragmentManager, int hour, int minute, IntPairCallback listener) {
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
        // ReceiverDispatcher case 2 hands hour and minute to the listener and unregisters itself.
        if (pendingReceiver != null) {
            broadcaster.unregisterReceiver(pendingReceiver);
        }
        pendingReceiver = new ReceiverDispatcher(listener, 2, broadcaster);
        broadcaster.registerReceiver(pendingReceiver, new IntentFilter("TIME_PICKER"));
        Bundle arguments = new Bundle();
        arguments.putInt("hour", hour);
        arguments.putInt("minute", minute);
        TimePickerFragment picker = new TimePickerFragment();
        picker.setArguments(arguments);
        picker.show(fragmentManager, TimePickerFragment.class.getName());
    }
}
