/*
 * Receives banner broadcasts and forwards them to an AdRemovalManager, with one instance per event
 * kind. Each kind logs the event and posts a callback kind to the manager's listeners; a click
 * also disables ads first. Removal and load failure post the same callback, so listeners cannot
 * tell them apart.
 */
package app.premium;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class BannerReceiver extends BroadcastReceiver {

    // Selects which banner event this receiver reports
    public final int kind;
    /**
     * Manager whose listeners are notified and, for clicks, whose ads are disabled.
     */
    public final AdRemovalManager host;

    public BannerReceiver(AdRemovalManager host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0: {
                // Context and intent are only null-checked; neither is read afterwards.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                AdRemovalManager model = host;
                // Ads are disabled before listeners are notified, so they see the post-click
                // state.
                model.disableAds();
                Timber.d("Banner clicked");
                model.postToUi(model.listeners, CallbackInvoker.KIND_11);
            }
            return;
            case 1: {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                Timber.d("Banner shown");
                AdRemovalManager model = host;
                model.postToUi(model.listeners, CallbackInvoker.KIND_2);
            }
            return;
            case 2: {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                Timber.d("Banner removed");
                AdRemovalManager model = host;
                model.postToUi(model.listeners, CallbackInvoker.KIND_3);
            }
            return;
            // Any kind other than 0, 1 or 2 is treated as a load failure.
            default: {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                Timber.d("Banner failed to load.");
                AdRemovalManager model = host;
                model.postToUi(model.listeners, CallbackInvoker.KIND_3);
            }
            return;
        }
    }
}
