// Stand-in for Google's User Messaging Platform consent SDK (com.google.android.ump, not served here). A plain
// stand-in that shows nothing: the consent update succeeds at once and no consent form is ever shown.
package ads.standin;

import android.app.Activity;
import android.content.Context;

/** Stands in for com.google.android.ump.ConsentInformation (UserMessagingPlatform.getConsentInformation). */
public final class ConsentInformation {
    private static final ConsentInformation INSTANCE = new ConsentInformation();

    public static ConsentInformation getInstance(Context context) {
        return INSTANCE;
    }

    /** Debug test-device id as ConsentDebugSettings takes it; onSuccess runs at once. */
    public void requestConsentInfoUpdate(Activity activity, String testDeviceHashedId, Runnable onSuccess, Runnable onFailure) {
        // Succeeds at once; the UMP SDK answers asynchronously.
        onSuccess.run();
    }
}
