package hooks;

import android.content.Context;

import app.base.ActivityModule;
import app.di.component.UserDataController;

import com.ralbelix.myheart.reminder.MyHeartReminderPickerActivity;

/**
 * The injection hook a Hilt activity registers in its constructor; the kind names the activity. It runs
 * once, when the activity's context is first available (before onCreate's body).
 */
public final class OnContextAvailableListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Object owner;
    public final int kind;

    public OnContextAvailableListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Only kind 11 is handled. Any other kind throws, so each activity using this hook needs
        // its own case here.
        switch (this.kind) {
            case 11:
                MyHeartReminderPickerActivity activity = (MyHeartReminderPickerActivity) this.owner;
                // The flag makes the injection happen once, so presenter is in place before
                // onCreate's body runs.
                if (!activity.injected) {
                    activity.injected = true;
                    ActivityModule component = (ActivityModule) activity.generatedComponent();
                    activity.presenter = (UserDataController) component.appModule.dataControllerProvider.get();
                }
                return;
            default:
                throw new IllegalArgumentException("OnContextAvailableListener kind " + this.kind);
        }
    }
}
