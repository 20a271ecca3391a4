/*
 * Checks that AdRemovalManager reports ads disabled only when StandInBillingClient owns the
 * monthly subscription. Each view model is built over a RewardState for a Robolectric
 * AppCompatActivity, then the main looper is polled before asserting. The purchase is set between
 * the two constructions, and tearDown resets StandInBillingClient.
 */
package app.premium;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import billing.StandInBillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The billing view model (AdRemovalManager) reports "not purchased" by default and premium once a purchase is owned. */
@RunWith(RobolectricTestRunner.class)
public class BillingViewModelTest {

    @After
    public void tearDown() {
        // setPurchased is called statically and a later AdRemovalManager sees it, so without this
        // reset a purchase set here would still be owned in the next test.
        StandInBillingClient.reset();
    }

    private static AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme has to be set before setup(), because AppCompat needs a Theme.AppCompat
        // descendant once the activity is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        return controller.setup().get();
    }

    /** Lets the view model's start-up coroutine (billing connection, purchase query) run. */
    private static void settle(AdRemovalManager viewModel, boolean until) throws InterruptedException {
        // There are at most 50 rounds of idling plus 50 ms sleep, about 2.5 s, and the loop stops
        // as soon as areAdsDisabled() equals until.
        for (int i = 0; i < 50 && viewModel.areAdsDisabled() != until; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The final idle runs anything the last round posted, including when the loop stopped
        // early.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notPurchasedByDefaultAndPremiumAfterPurchase() throws InterruptedException {
        AppCompatActivity activity = activity();
        AdRemovalManager free = new AdRemovalManager(new RewardState(activity));
        // A free model never reaches true, so this spends the whole 2.5 s budget, and assertFalse
        // then reads the settled state rather than the initial one.
        settle(free, true);
        assertFalse(free.areAdsDisabled());

        // This is set before the second view model is built, because the purchase is read by that
        // model's start-up work.
        StandInBillingClient.setPurchased("subs", AdRemovalManager.MONTHLY_SUBSCRIPTION_SKU);
        AdRemovalManager premium = new AdRemovalManager(new RewardState(activity));
        settle(premium, true);
        assertTrue(premium.areAdsDisabled());
    }
}
