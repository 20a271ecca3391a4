/*
 * A bound service that hands every client the same binder, an empty subclass of
 * LinguistBinder.LinguistBinderStub.
 */
package mobi.obsario.linguist;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class DiscoveryService extends Service {

    private final IBinder binder = new LinguistBinder.LinguistBinderStub() {};

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
