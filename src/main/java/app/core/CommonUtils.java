/*
 * Reads the app's version code as a string through the package manager; if its own package cannot
 * be found, it passes the exception text to logger and returns an empty string.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

public abstract class CommonUtils {
    public static final com.google.android.gms.internal.auth.k_2 logger = new com.google.android.gms.internal.auth.k_2("CommonUtils", "");
    public static String getAppVersion(Context context) {
        String valueOf;
        try {
            // versionCode is an int, so the result is its decimal text, e.g. 42 becomes "42".
            valueOf = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            String valueOf2 = String.valueOf(e.toString());
            logger.j("CommonUtils", "Exception thrown when trying to get app version ".concat(valueOf2));
            valueOf = "";
        }
        return valueOf;
    }
}
