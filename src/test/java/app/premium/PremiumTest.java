package app.premium;

import ads.standin.RewardedInterstitialAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralbelix.myheart.FirebaseMessageReceiver;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.StartedActivities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.di.component.MeasurementCursor;
import app.measurement.query.MeasurementInsertTask;
import app.measurement.query.MeasurementQuery;
import app.speech.VerticalInputFragment;
import billing.StandInBillingClient;
import categorypicker.HistoryFragment;

/**
 * Premium: past the free limit a save opens the paywall with the products billing gives; a cancelled purchase
 * changes nothing; a purchase the test sets collapses the ad container and lifts the save gate; the "purchase"
 * push posts its notification, other pushes and pushes to a premium user none.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    private static final String AD_REMOVAL = "com.ralbelix.myheart.no_advertisements";

    @Rule
    public final StartedActivities activities = new StartedActivities();

    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        StandInBillingClient.reset();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @Test
    public void pastTheFreeLimitASaveOpensThePaywallAndOnlyABoughtPurchaseLiftsTheLock() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("KEY_LIMIT", 3L, "KEY_ADS_ENABLED", true));
        StandInBillingClient.offer("inapp", AD_REMOVAL, 1_990_000L, "EUR");
        onBackground(() -> {
            for (int i = 1; i <= 3; i++) {
                new MeasurementInsertTask(120, 80, 70, System.currentTimeMillis() - i * 3_600_000L, 0f, 0, "", false,
                        app.data.getCurrentUser(), null, app.data.getMeasurementQuery(), Collections.emptyList()).call();
            }
            return null;
        });
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        activity.getPreferences(0).edit().putBoolean("KEY_DICTATE_INFO", true).commit();
        idle();
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HistoryFragment.class.getName());
        VerticalInputFragment form = (VerticalInputFragment) home.getChildFragmentManager().findFragmentById(2131362023);
        View adContainer = activity.findViewById(2131361883);
        int adHeight = adContainer.getMinimumHeight();
        assertTrue(adHeight > 0);

        // The fourth record is past the limit: it is kept pending, and the paywall lists the product on sale.
        form.binding.saveButton.performClick();
        PromoFragment paywall = awaitPaywall(activity);
        RecyclerView products = paywall.requireView().findViewById(R.id.recycler_view);
        assertEquals(1, products.getAdapter().getItemCount());
        assertEquals(1, pending().size());

        // No purchase set: the stand-in answers the flow as cancelled, and nothing changes.
        buy(products);
        assertEquals(adHeight, adContainer.getMinimumHeight());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("KEY_ADS_PURCHASED", false));

        // The test sets the purchase; the sale link opens the paywall, and buying collapses the ad container.
        StandInBillingClient.setPurchased("inapp", AD_REMOVAL);
        ReflectionHelpers.callInstanceMethod(activity, "onNewIntent",
                ClassParameter.from(Intent.class, new Intent(Intent.ACTION_VIEW, Uri.parse("appvendor://bloodpressure/offer/sale"))));
        paywall = awaitPaywall(activity);
        assertEquals(View.VISIBLE, paywall.requireView().findViewById(R.id.promo_bar).getVisibility());
        buy(paywall.requireView().findViewById(R.id.recycler_view));
        for (int i = 0; i < 100 && adContainer.getMinimumHeight() != 0; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(0, adContainer.getMinimumHeight());

        // The save gate lifts: the next record is stored visibly.
        form.binding.saveButton.performClick();
        for (int i = 0; i < 100 && visibleCount() < 4; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(4, visibleCount());
        assertEquals(1, pending().size());
    }

    @Test
    public void aRewardedAdGrantsItsBonusOnlyOnceTheRewardIsEarned() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("KEY_ADS_ENABLED", true));
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        idle();
        View adContainer = activity.findViewById(2131361883);
        int adHeight = adContainer.getMinimumHeight();
        assertTrue(adHeight > 0);

        // The paywall's rewarded-ad option loads the ad and shows it; watched but not to the end, it grants nothing.
        activity.startPurchase(PurchaseSource.REWARD_AD, null);
        idle();
        assertEquals(adHeight, adContainer.getMinimumHeight());
        assertFalse(activity.getSubscriptionController().hasActiveRewardBonus());

        // The test says the reward was earned: the ad-free bonus starts and the ad container collapses.
        RewardedInterstitialAd.earnReward();
        idle();
        assertTrue(activity.getSubscriptionController().hasActiveRewardBonus());
        assertEquals(0, adContainer.getMinimumHeight());
    }

    @Test
    public void onlyAPurchasePushToAFreeUserPostsANotification() {
        push("other");
        assertEquals(0, notifications());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("KEY_ADS_PURCHASED", true).commit();
        push("purchase");
        assertEquals(0, notifications());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("KEY_ADS_PURCHASED", false).commit();
        push("purchase");
        assertEquals(1, notifications());
    }

    private static void push(String event) {
        Bundle message = new Bundle();
        message.putString("KEY_EVENT", event);
        message.putString("gcm.notification.title", "Sale");
        message.putString("gcm.notification.body", "Premium for less");
        Robolectric.buildService(FirebaseMessageReceiver.class,
                new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtras(message)).create().startCommand(0, 1);
    }

    private int notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size();
    }

    private static PromoFragment awaitPaywall(MyHeartActivity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            if (activity.getSupportFragmentManager().findFragmentById(2131361882) instanceof PromoFragment) {
                break;
            }
            Thread.sleep(50);
        }
        PromoFragment paywall = (PromoFragment) activity.getSupportFragmentManager().findFragmentById(2131361882);
        View root = paywall.requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return paywall;
    }

    /** Taps the first product's buy button. */
    private static void buy(RecyclerView products) throws InterruptedException {
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.premium_item_button).performClick();
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** The current user's records as the lists read them (pending ones left out). */
    private int visibleCount() throws Exception {
        return onBackground(() -> {
            MeasurementCursor cursor = MeasurementQuery.queryWithDefaults(app.data.getMeasurementQuery(), app.data.getCurrentUser(), 0L, 0L, 59);
            int count = cursor.getCount();
            cursor.close();
            return count;
        });
    }

    private List<?> pending() throws Exception {
        return onBackground(() -> (List<?>) new app.presenter.ErasePresenter(app.data).invoke().blockingFirst());
    }

    private static <T> T onBackground(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
