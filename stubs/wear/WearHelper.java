// Stand-in for the app's Wear OS data-layer helper (a watch is a device that is not here; the Wearable API is not
// served): the connection does nothing and no subscription is ever made.
package wear;

import android.content.Context;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Stand-in for the Wear OS data layer helper (the phone side of the watch app's "/myheart/bp"
 * sync). The Wearable API is not served here and no watch is ever paired: the connection does
 * nothing and no subscription is ever made.
 */
public final class WearHelper {

    /** The data-layer connection, resumed and paused with the main activity. */
    public final Connection connection = new Connection();

    /** The pending data-layer subscription; none in this stand-in. */
    public Disposable subscriber;

    public WearHelper(Context context) {
    }

    public static final class Connection {
        public void resume() {
        }

        public void pause() {
        }
    }
}
