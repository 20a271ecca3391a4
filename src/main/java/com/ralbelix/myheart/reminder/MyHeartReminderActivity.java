/*
 * Reminder screen that binds the shared ReminderActivity to the Data singleton for reminder
 * access, to its own picker screen and to a new MyHeartAlarmScheduler on each call. After the base
 * onCreate it calls ThemePicker's setupTheme and then MyHeartActivity.setLanguage on this
 * activity.
 */
package com.ralbelix.myheart.reminder;

import android.os.Bundle;

import com.ralbelix.extras.core.reminder.AlarmScheduler;
import com.ralbelix.extras.core.reminder.IReminderAccess;
import com.ralbelix.extras.core.reminder.ReminderActivity;
import com.ralbelix.extras.core.utils.ThemePicker;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.data.Data;

public class MyHeartReminderActivity extends ReminderActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ThemePicker.getInstance().setupTheme(this);
        MyHeartActivity.setLanguage(this);
    }

    @Override
    public IReminderAccess getReminderAccess() {
        return Data.getInstance();
    }

    @Override
    public Class<MyHeartReminderPickerActivity> getReminderPickerClass() {
        return MyHeartReminderPickerActivity.class;
    }

    @Override
    public AlarmScheduler getAlarmScheduler() {
        return new MyHeartAlarmScheduler();
    }

}
