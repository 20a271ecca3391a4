/*
 * Plugs this app's alarm receiver class and app title into the shared AlarmScheduler base.
 */
package com.ralbelix.myheart.reminder;

import com.ralbelix.extras.core.reminder.AlarmScheduler;

public class MyHeartAlarmScheduler extends AlarmScheduler {

    @Override
    public Class<?> getAlarmReceiver() {
        return MyHeartAlarmReceiver.class;
    }

    @Override
    public String getAppTitle() {
        return "My Heart";
    }
}
