package app.premium;

import ads.standin.RewardedInterstitialAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.di.component.MeasurementCursor;
import app.measurement.query.MeasurementInsertTask;
import app.measurement.query.MeasurementQuery;
import app.purchase.PurchaseFragment;
import app.speech.VerticalInputFragment;
import billing.StandInBillingClient;
import categorypicker.HistoryFragment;

/**
 * Premium: past the free limit a save opens the paywall with the products of billing's catalogue; a cancelled purchase
 * changes nothing; a purchase the test sets collapses the ad container and lifts the save gate; with remote config's
 * vertical flag the dynamic paywall opens instead and its cards buy the same way; the "purchase" push posts its
 * notification, other pushes and pushes to a premium user none.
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
        // With three stored records and a limit of 3, the fourth save is the first past the limit.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("KEY_LIMIT", 3L, "KEY_ADS_ENABLED", true));
        VerticalInputFragment form = formOfAFreeUserWithThreeRecords();
        MyHeartActivity activity = (MyHeartActivity) form.requireActivity();
        View adContainer = activity.findViewById(2131361883);
        // The height before any purchase, so a cancelled flow can be shown to leave it unchanged.
        int adHeight = adContainer.getMinimumHeight();
        assertTrue(adHeight > 0);

        // The fourth record is past the limit: it is kept pending, and the paywall lists the store's three products.
        form.binding.saveButton.performClick();
        PromoFragment paywall = awaitPaywall(activity, PromoFragment.class);
        RecyclerView products = paywall.requireView().findViewById(R.id.recycler_view);
        assertEquals(3, products.getAdapter().getItemCount());
        assertEquals(1, pending().size());

        // No purchase set: the stand-in answers the flow as cancelled, and nothing changes.
        buy(products);
        assertEquals(adHeight, adContainer.getMinimumHeight());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("KEY_ADS_PURCHASED", false));

        // The test sets the purchase; the sale link opens the paywall, and buying collapses the ad container.
        StandInBillingClient.setPurchased("inapp", AD_REMOVAL);
        // The earlier paywall reference is not reused; the sale link opens a fresh one to read.
        paywall = openFromSaleLink(activity, PromoFragment.class);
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
        // Still one: lifting the gate stores new records but leaves the held record pending. The
        // four visible are three plus the new one.
        assertEquals(1, pending().size());
    }

    @Test
    public void theDynamicPaywallOpensPastTheLimitAndItsPurchaseCardBuysOnlyWhatTheStandInSold() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("KEY_VERTICAL", true, "KEY_LIMIT", 3L, "KEY_ADS_ENABLED", true));
        VerticalInputFragment form = formOfAFreeUserWithThreeRecords();
        MyHeartActivity activity = (MyHeartActivity) form.requireActivity();
        View adContainer = activity.findViewById(2131361883);
        int adHeight = adContainer.getMinimumHeight();

        // Past the limit the save opens the dynamic paywall; its purchase card shows the product's price.
        form.binding.saveButton.performClick();
        PurchaseFragment paywall = awaitPaywall(activity, PurchaseFragment.class);
        assertEquals("1.99 €", paywall.binding.first.subtitleText.getText().toString());
        assertTrue(paywall.binding.first.contentLayout.isEnabled());

        // Opened by a save, its close button asks first; the dialog's button closes it.
        paywall.binding.close.performClick();
        // Idles first so the confirmation dialog exists before getLatestDialog reads it.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Covers the 500 ms closing animation before the container is checked for null.
        settle();
        // The same container awaitPaywall reads: empty means the paywall closed.
        assertNull(activity.getSupportFragmentManager().findFragmentById(2131361882));

        // The sale link opens it again; its purchase card goes to billing, which answers cancelled: nothing changes.
        openFromSaleLink(activity, PurchaseFragment.class).binding.first.contentLayout.performClick();
        settle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(2131361882));
        assertEquals(adHeight, adContainer.getMinimumHeight());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("KEY_ADS_PURCHASED", false));

        // With the purchase set, the card buys it: the ads go.
        StandInBillingClient.setPurchased("inapp", AD_REMOVAL);
        openFromSaleLink(activity, PurchaseFragment.class).binding.first.contentLayout.performClick();
        // Each settle advances 600 ms of looper time, so this allows up to 100 such rounds for the
        // billing answer.
        for (int i = 0; i < 100 && adContainer.getMinimumHeight() != 0; i++) {
            settle();
        }
        assertEquals(0, adContainer.getMinimumHeight());
        // The purchase is also persisted under the same key the push test reads.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("KEY_ADS_PURCHASED", false));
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
        // The free user gets an "other" push and the premium user a "purchase" push, with no
        // notification from either. Only the last push may bring the count to 1.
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

    /** A free user with three records, at home on the vertical form. */
    private VerticalInputFragment formOfAFreeUserWithThreeRecords() throws Exception {
        // The inserts run on a worker thread and finish before the activity starts, so home lists
        // all three.
        onBackground(() -> {
            for (int i = 1; i <= 3; i++) {
                // Timestamps 1, 2 and 3 hours back (3,600,000 ms each), so the three records are
                // distinct and in the past.
                new MeasurementInsertTask(120, 80, 70, System.currentTimeMillis() - i * 3_600_000L, 0f, 0, "", false,
                        app.data.getCurrentUser(), null, app.data.getMeasurementQuery(), Collections.emptyList()).call();
            }
            return null;
        });
        // Granted before the activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        activity.getPreferences(0).edit().putBoolean("KEY_DICTATE_INFO", true).commit();
        idle();
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HistoryFragment.class.getName());
        return (VerticalInputFragment) home.getChildFragmentManager().findFragmentById(2131362023);
    }

    private static <T extends Fragment> T openFromSaleLink(MyHeartActivity activity, Class<T> type) throws InterruptedException {
        // onNewIntent is protected, so it is called by reflection with the sale deep link.
        ReflectionHelpers.callInstanceMethod(activity, "onNewIntent",
                ClassParameter.from(Intent.class, new Intent(Intent.ACTION_VIEW, Uri.parse("appvendor://bloodpressure/offer/sale"))));
        return awaitPaywall(activity, type);
    }

    private static <T extends Fragment> T awaitPaywall(MyHeartActivity activity, Class<T> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            if (type.isInstance(activity.getSupportFragmentManager().findFragmentById(2131361882))) {
                break;
            }
            Thread.sleep(50);
        }
        // After 100 tries without a match this casts whatever is in the container: another type
        // throws ClassCastException, and null fails in requireView.
        T paywall = type.cast(activity.getSupportFragmentManager().findFragmentById(2131361882));
        View root = paywall.requireView();
        // Measured and laid out at 1080x1920 so the RecyclerView binds view holders. Without it
        // findViewHolderForAdapterPosition returns null in buy().
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return paywall;
    }

    /** Lets the dynamic paywall's closing animation (500 ms) and the billing answer run. */
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(50);
        idle();
    }

    /** Taps the first product's buy button. */
    private static void buy(RecyclerView products) throws InterruptedException {
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.premium_item_button).performClick();
        // A fixed ten rounds (about 500 ms) rather than a condition, because after a cancelled
        // flow nothing changes to wait on.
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
            // Closed before returning, since only the count leaves the worker thread.
            cursor.close();
            return count;
        });
    }

    private List<?> pending() throws Exception {
        // blockingFirst waits for the first list, so it is called through onBackground.
        return onBackground(() -> (List<?>) new app.presenter.ErasePresenter(app.data).invoke().blockingFirst());
    }

    private static <T> T onBackground(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static void idle() {
        // Runs only tasks already due without advancing the clock, unlike the 600 ms step in
        // settle().
        shadowOf(Looper.getMainLooper()).idle();
    }
}
