/*
 * The tests drive ad loading through the main activity and AppOpenAdManager. A free user is set up
 * with a Firebase Remote Config default and shared preferences, and StandInBillingClient records a
 * purchase. Results arrive asynchronously, so await() sleeps and advances the main looper by 200
 * ms at a time until its condition holds, and fails after 100 tries. tearDown resets the billing
 * client and clears the remote config defaults, so the next test does not inherit a purchase or
 * the ads flag.
 */
package app.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.StartedActivities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import billing.StandInBillingClient;

/**
 * Ads: a free user's home loads the banner (and, once its interval has passed, the interstitial) through the ads
 * stand-ins; a bought ad removal removes the banner and collapses the ad container; the app-open ad loads for a free
 * user only.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The product id of the ad removal, passed to the billing client as bought.
     */
    private static final String AD_REMOVAL = "com.ralbelix.myheart.no_advertisements";

    @Rule
    public final StartedActivities activities = new StartedActivities();

    @After
    public void tearDown() {
        StandInBillingClient.reset();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @Test
    public void aFreeUsersHomeShowsTheLoadedAdsUntilABoughtAdRemovalTakesThemAway() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("KEY_ADS_ENABLED", true));
        // The last interstitial is dated four days ago, so its interval has already passed when
        // the activity starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("INTERSTITIAL_TIME_STAMP", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)).commit();
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        // The ad container also hosts the banner fragment, which is why banner() looks it up by
        // the same numeric id.
        View adContainer = activity.findViewById(2131361883);
        await(() -> banner(activity) != null && banner(activity).bannerView != null
                && banner(activity).bannerView.getVisibility() == View.VISIBLE);
        // The banner fragment is added with the tag "l", and the removal check below looks for
        // that tag.
        assertEquals("l", banner(activity).getTag());
        assertTrue(adContainer.getMinimumHeight() > 0);
        AdRemovalManager ads = activity.getSubscriptionController();
        await(() -> ads.rewardedAd.interstitialAd != null);

        StandInBillingClient.setPurchased("inapp", AD_REMOVAL);
        // The billing client already reports the product as bought, so the purchase flow finds it
        // and removes the ads.
        activity.startPurchase(PurchaseSource.PURCHASE, null);
        await(() -> adContainer.getMinimumHeight() == 0);
        // After the removal there is no banner fragment, and the rewarded ad reference is cleared.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("l"));
        assertNull(ads.rewardedAd);
    }

    @Test
    public void anAppOpenAdLoadsForAFreeUserAndNoneOnceAdsArePurchased() throws Exception {
        AppOpenAdManager appOpen = new AppOpenAdManager(RuntimeEnvironment.getApplication());
        appOpen.onStart();
        await(() -> appOpen.appOpenAd != null);

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("KEY_ADS_PURCHASED", true).commit();
        // The earlier ad is cleared, so any ad seen after the second onStart must be a new load.
        appOpen.appOpenAd = null;
        appOpen.onStart();
        // A single idle is enough here, because the expected result is that no ad appears, and
        // await would fail while waiting for it.
        idle();
        assertNull(appOpen.appOpenAd);
    }

    private static BannerAdFragment banner(MyHeartActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(2131361883);
        // Returns null while the container is empty or holds another kind of fragment.
        return fragment instanceof BannerAdFragment ? (BannerAdFragment) fragment : null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // After the last try the condition is asserted, so a timeout fails the test instead of
        // passing silently.
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        // idleFor also moves the looper clock forward, so runnables posted with a delay of up to
        // 200 ms also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
