package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.StartedActivities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executors;

import app.measurement.query.MeasurementInsertTask;
import app.speech.VerticalInputFragment;
import billing.StandInBillingClient;
import categorypicker.HistoryFragment;

/**
 * The dynamic paywall (remote config's vertical flag on): a save past the free limit opens it with the product billing
 * gives on its purchase card; its close button asks first and closes; its purchase card buys through the billing
 * stand-in, which changes nothing until the test sets the purchase, then the ads go.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicPaywallTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();

    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        StandInBillingClient.reset();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @Test
    public void aSavePastTheLimitOpensItAndItsPurchaseCardBuysOnlyWhatTheStandInSold() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("KEY_VERTICAL", true, "KEY_LIMIT", 3L, "KEY_ADS_ENABLED", true));
        StandInBillingClient.offer("inapp", "com.ralbelix.myheart.no_advertisements", 1_990_000L, "EUR");
        Executors.newSingleThreadExecutor().submit(() -> {
            for (int i = 1; i <= 3; i++) {
                new MeasurementInsertTask(120, 80, 70, System.currentTimeMillis() - i * 3_600_000L, 0f, 0, "", false,
                        app.data.getCurrentUser(), null, app.data.getMeasurementQuery(), Collections.emptyList()).call();
            }
            return null;
        }).get();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        activity.getPreferences(0).edit().putBoolean("KEY_DICTATE_INFO", true).commit();
        idle();
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HistoryFragment.class.getName());
        VerticalInputFragment form = (VerticalInputFragment) home.getChildFragmentManager().findFragmentById(2131362023);
        View adContainer = activity.findViewById(2131361883);
        int adHeight = adContainer.getMinimumHeight();

        // Past the limit the save opens the dynamic paywall; its purchase card shows the product's price.
        form.binding.saveButton.performClick();
        PurchaseFragment paywall = awaitPaywall(activity);
        assertEquals("1.99 €", paywall.binding.first.subtitleText.getText().toString());
        assertTrue(paywall.binding.first.contentLayout.isEnabled());

        // Opened by a save, its close button asks first; the dialog's button closes it.
        paywall.binding.close.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(2131361882));

        // The sale link opens it again; its purchase card goes to billing, which answers cancelled: nothing changes.
        paywall = openFromSaleLink(activity);
        paywall.binding.first.contentLayout.performClick();
        settle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(2131361882));
        assertEquals(adHeight, adContainer.getMinimumHeight());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("KEY_ADS_PURCHASED", false));

        // With the purchase set, the card buys it: the ads go.
        StandInBillingClient.setPurchased("inapp", "com.ralbelix.myheart.no_advertisements");
        openFromSaleLink(activity).binding.first.contentLayout.performClick();
        for (int i = 0; i < 100 && adContainer.getMinimumHeight() != 0; i++) {
            settle();
        }
        assertEquals(0, adContainer.getMinimumHeight());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("KEY_ADS_PURCHASED", false));
    }

    private static PurchaseFragment openFromSaleLink(MyHeartActivity activity) throws InterruptedException {
        ReflectionHelpers.callInstanceMethod(activity, "onNewIntent",
                ClassParameter.from(Intent.class, new Intent(Intent.ACTION_VIEW, Uri.parse("appvendor://bloodpressure/offer/sale"))));
        return awaitPaywall(activity);
    }

    private static PurchaseFragment awaitPaywall(MyHeartActivity activity) throws InterruptedException {
        for (int i = 0; i < 100 && !(paywallOf(activity) instanceof PurchaseFragment); i++) {
            Thread.sleep(50);
            idle();
        }
        return (PurchaseFragment) paywallOf(activity);
    }

    private static Fragment paywallOf(MyHeartActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(2131361882);
    }

    /** Lets the closing animation (500 ms) and the billing answer run. */
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(50);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
