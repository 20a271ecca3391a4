/*
 * Turns banner ad events into view changes on the banner fragment, local broadcasts, Timber logs
 * and "ads" FirebaseAnalytics events. The only shown constructor sets kind to 0, so each callback
 * runs its case 0 branch and does nothing for any other kind. A failed load with code 3 or 9,
 * while the iterator still has entries, tears down the current banner and posts a
 * SwitchingRunnable to try again. Otherwise the loaded, failed and opened callbacks each send
 * their own broadcast action and log an event. Opening an ad also removes the banner fragment.
 */
package app.premium;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.standin.AdListener;
import ads.standin.LoadAdError;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import app.runnables.SwitchingRunnable;

public final class BannerAdListener extends AdListener {
    // 0 = banner fragment listener, 1 = forwarding listener guarded by a lock
    public final int kind;
    /**
     * The BannerAdFragment whose bannerView and adContainer the callbacks change; it is cast back
     * on each use.
     */
    public final Object owner;
    /**
     * Holds the Context used for broadcasts and analytics, so it must be non-null whenever a
     * callback that reports runs.
     */
    public Object payload;
    /**
     * Holds the ListIterator that is handed to the runnable posted on retry; its hasNext decides
     * whether a failure with code 3 or 9 retries or is reported.
     */
    public final Object lock;

    public BannerAdListener(BannerAdFragment bannerAdFragment, ListIterator listIterator, Context context) {
        this.kind = 0;
        this.owner = bannerAdFragment;
        this.lock = listIterator;
        this.payload = context;
    }

    /**
     * Clicks get no handling here; onAdOpened sends the clicked broadcast instead.
     */
    @Override
    public void onAdClicked() {
        switch (this.kind) {
            case 0:
                return;
        }
    }

    @Override
    public final void onAdClosed() {
        switch (this.kind) {
            case 0:
                Object[] args = new Object[0];
                Timber.Tree logger = Timber.Forest;
                logger.d("Banner Ad closed", args);
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (this.kind) {
            case 0:
                int code = error.getCode();
                // Only codes 3 and 9 may retry, and only while the iterator has entries left. The
                // early return below means a retried load sends no failure broadcast and no
                // analytics event.
                if (code == 3 || code == 9) {
                    ListIterator listIterator = (ListIterator) this.lock;
                    if (listIterator.hasNext()) {
                        Object[] retryArgs = new Object[0];
                        Timber.d("No fill - try to load another ad", retryArgs);
                        BannerAdFragment bannerAdFragment = (BannerAdFragment) this.owner;
                        // The old banner is destroyed and the container emptied before the next
                        // attempt is posted.
                        bannerAdFragment.bannerView.destroy();
                        bannerAdFragment.adContainer.removeAllViews();
                        // post defers the retry to a later turn of the container's message queue
                        // rather than starting it inside this callback.
                        bannerAdFragment.adContainer.post(new SwitchingRunnable(this, 2, listIterator));
                        return;
                    }
                }
                String message = "Failed to load banner ad: " + error;
                Object[] failArgs = new Object[0];
                Timber.Tree logger = Timber.Forest;
                logger.d(message, failArgs);
                Context context = (Context) this.payload;
                // Reached for any other code, or for code 3 or 9 once the iterator is exhausted.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_BANNER_AD_FAILED_TO_LOAD"));
                Object[] trackArgs = new Object[2];
                trackArgs[0] = "ads";
                Bundle bundle = new Bundle();
                bundle.putString("data_type", "banner");
                // The failure event carries the error message as value, while the loaded and
                // opened events carry the string "0".
                bundle.putString("value", (String) error.getMessage());
                trackArgs[1] = bundle.toString();
                logger.d("Track event %s, with params: %s", trackArgs);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context), "getInstance(...)");
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                instance.logEvent("ads", bundle);
                return;
        }
    }

    @Override
    public void onAdImpression() {
        switch (this.kind) {
            case 0:
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (this.kind) {
            case 0:
                Object[] args = new Object[0];
                Timber.Tree logger = Timber.Forest;
                logger.d("Banner Ad loaded", args);
                ((BannerAdFragment) this.owner).bannerView.setVisibility(0);
                Context context = (Context) this.payload;
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_BANNER_AD_LOADED"));
                Object[] trackArgs = new Object[2];
                trackArgs[0] = "ads";
                Bundle bundle = new Bundle();
                bundle.putString("data_type", "banner");
                bundle.putString("result", String.valueOf(0));
                trackArgs[1] = bundle.toString();
                logger.d("Track event %s, with params: %s", trackArgs);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context), "getInstance(...)");
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                instance.logEvent("ads", bundle);
                return;
        }
    }

    @Override
    public final void onAdOpened() {
        switch (this.kind) {
            case 0:
                Object[] args = new Object[0];
                Timber.Tree logger = Timber.Forest;
                logger.d("Banner Ad opened", args);
                Context context = (Context) this.payload;
                // Opening the ad is what reports a click: the action sent is
                // ACTION_BANNER_AD_CLICKED.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_BANNER_AD_CLICKED"));
                Object[] trackArgs = new Object[2];
                trackArgs[0] = "ads";
                Bundle bundle = new Bundle();
                bundle.putString("data_type", "banner");
                bundle.putString("value", String.valueOf(0));
                trackArgs[1] = bundle.toString();
                logger.d("Track event %s, with params: %s", trackArgs);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context), "getInstance(...)");
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                instance.logEvent("ads", bundle);
                BannerAdFragment bannerAdFragment = (BannerAdFragment) this.owner;
                // The fragment removes itself only while bannerView is set; with a null view the
                // broadcast and event still go out, but the fragment stays.
                if (bannerAdFragment.bannerView != null) {
                    FragmentManager fragmentManager = bannerAdFragment.getParentFragmentManager();
                    // getClass() throws NullPointerException on a null manager before
                    // beginTransaction is reached.
                    fragmentManager.getClass();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(bannerAdFragment);
                    // commitAllowingStateLoss lets the removal go through even after the host has
                    // saved its state, where a plain commit would throw.
                    transaction.commitAllowingStateLoss();
                    return;
                }
                return;
        }
    }
}
