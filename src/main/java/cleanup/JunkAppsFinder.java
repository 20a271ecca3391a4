package cleanup;

import android.content.Context;

import app.base.CalmPresenterFactory;

/**
 * Finds the installed apps named by the remote config value junk_apps (TaskDispatcher kind 12
 * does the lookup): holds the context whose package manager is asked and the remote-config
 * controller the list comes from.
 */
public final class JunkAppsFinder {
    public final Context context;
    public final CalmPresenterFactory configHelper;

    /**
     * Only references are held; nothing is read from either at construction.
     */
    public JunkAppsFinder(Context context, CalmPresenterFactory configHelper) {
        this.context = context;
        this.configHelper = configHelper;
    }
}
