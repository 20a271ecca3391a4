/*
 * Sets up the reminder screen on top of ReminderBaseActivity and supplies it with a lazily created
 * activity component and a view-model factory that wraps the default one. The component manager is
 * built only on first request, and componentManager() depends on generatedComponent() having
 * created it. On every resume the title is reset and the screen view is logged.
 */
package com.ralbelix.myheart.reminder;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import logging.Logs;
import com.ralbelix.myheart.R;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import hooks.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import reminderbase.ReminderBaseActivity;
import app.di.component.UserDataController;

public class MyHeartReminderPickerActivity
        extends ReminderBaseActivity
        implements GeneratedComponentManagerHolder {

    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public MyHeartReminderPickerActivity() {
        super();
        addOnContextAvailableListener(new OnContextAvailableListener(this, 11));
    }

    @Override
    public final Object generatedComponent() {
        // The field is volatile and is checked again inside the lock, so two threads racing here
        // still create only one manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // This call is made only for its side effect of creating the manager, which keeps the
        // returned field from being null.
        generatedComponent();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onResume() {
        super.onResume();
        setTitle(R.string.pref_reminder_title);
        Logs.logScreen(this, "MyHeartReminderPickerActivity", "Reminder setup");
    }

    public UserDataController presenter;
}
