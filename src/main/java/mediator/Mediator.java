package mediator;

import android.app.Activity;

import app.di.component.UserDataController;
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
}
