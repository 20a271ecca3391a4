package mediator;

import android.app.Activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralbelix.myheart.R;

import app.backup.DialogClickDispatcher;
import app.di.component.UserDataController;
import app.measurement.User;
import app.userlist.UserAdapter;

/**
 * What the users screen works with: its activity (target), its list adapter (source) and the user
 * data (cache).
 */
public final class Mediator {
    public final Activity target;
    public final UserAdapter source;
    public final UserDataController cache;

    public Mediator(Activity target, UserAdapter source, UserDataController cache) {
        this.target = target;
        this.source = source;
        this.cache = cache;
    }

    /** Asks before the user goes; the OK button is DialogClickDispatcher's user-delete case. */
    public void showDialogDeleteUser(User user) {
        // Cancel has no listener and only dismisses, so nothing is deleted before the positive
        // button. The dispatcher gets this mediator and the user, and 4 selects its delete case.
        new MaterialAlertDialogBuilder(target)
                .setTitle(user.name)
                .setMessage(R.string.user_delete_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.history_item_delete, new DialogClickDispatcher(this, 4, user))
                .show();
    }
}
