/*
 * Opens a paywall screen and switches fragments in the activity's content frame. showPaywall reads
 * the premium data and the remote config and picks a PurchaseFragment or a PromoFragment. It fills
 * that fragment's arguments and replaces whatever is in the paywall container with it.
 * showFragment shows one content screen at a time, tagged with its class name, and records that
 * tag in currentFragment for the next switch. premiumDataStream and remoteConfigController are not
 * set here and must be assigned before showPaywall runs.
 */
package app.filter3;

import app.base.CalmPresenterFactory;
import app.callback.ValueCallback;
import logging.Logs;
import app.premium.PromoFragment;
import app.premium.PremiumStateHolder;
import app.purchase.PurchaseFragment;

import com.ralbelix.myheart.R;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.internal.auth.NavigationController;

import io.reactivex.disposables.CompositeDisposable;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens the paywall and switches the fragments of the main content frame.
 */
public final class PaywallController implements ValueCallback {

    public final AppCompatActivity activity;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public PremiumStateHolder premiumDataStream;

    public CalmPresenterFactory remoteConfigController;

    public String currentFragment;

    public NavigationController settingsStore;

    public int pendingTab;

    public PaywallController(Activity _activity) {
        activity = (AppCompatActivity) _activity;

    }


    public final PremiumStateHolder getPremiumDataStream() {
        PremiumStateHolder premiumStateHolder = premiumDataStream;
        if (premiumStateHolder != null) {
            return premiumStateHolder;
        }
        // Throws UninitializedPropertyAccessException, so the return below is never reached; the
        // same holds for getRemoteConfigController.
        Intrinsics.throwUninitializedPropertyAccessException("premiumDataStream");
        return null;
    }

    public final CalmPresenterFactory getRemoteConfigController() {
        CalmPresenterFactory calmPresenterFactory = remoteConfigController;
        if (calmPresenterFactory != null) {
            return calmPresenterFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("remoteConfigController");
        return null;
    }

    public final void showPaywall(int period, String source, boolean savingRecord, boolean isPromo) {
        Fragment p;
        // Without any of the three product ids the method does nothing at all, not even logging.
        PremiumStateHolder p0 = getPremiumDataStream();
        // Only shown when at least one product is available (monthly, yearly or the one-time ad removal)
        if (p0.getPremiumData().subscriptionSku != null || p0.getPremiumData().yearSubscriptionSku != null || p0.getPremiumData().paymentSku != null) {
            CalmPresenterFactory main = getRemoteConfigController();

            boolean isOfferInDynamicPaywall;
            try {
                isOfferInDynamicPaywall = main.getConfig().getBoolean(main.key);
            } catch (Throwable th) {
                String message = "Remote config still fucked up - Vertical! " + th.getLocalizedMessage();
                Logs.logError(main.context, message);
                // Any failure reading the flag is logged and falls back to the PromoFragment
                // branch.
                isOfferInDynamicPaywall = false;
            }

            // Arrays.asList gives a fixed-size list that is not an ArrayList; it is copied below
            // because putStringArrayList takes an ArrayList.
            final List<String> bullets = Arrays.asList(new String[]{activity.getString(R.string.paywall_bullet_1), activity.getString(R.string.paywall_bullet_2), activity.getString(R.string.paywall_bullet_3), activity.getString(R.string.paywall_bullet_4)});

            // The delay is cast to int before it goes into KEY_DELAY.
            int delay = ((int) getRemoteConfigController().getDelay());
            boolean isPremium = getRemoteConfigController().isSubscription();

            // The two fragments get different arguments: only PurchaseFragment receives
            // KEY_SAVING_RECORD, and only PromoFragment receives KEY_IS_PROMO and KEY_BULLETS.
            if (isOfferInDynamicPaywall) {
                p = new PurchaseFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("KEY_SUBSCRIPTION", isPremium);
                bundle.putBoolean("KEY_SAVING_RECORD", savingRecord);
                bundle.putInt("KEY_PERIOD", period);
                bundle.putString("KEY_SOURCE", source);
                bundle.putInt("KEY_DELAY", delay);
                p.setArguments(bundle);
            } else {
                p = new PromoFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("KEY_IS_PROMO", isPromo);
                bundle.putBoolean("KEY_SUBSCRIPTION", isPremium);
                bundle.putInt("KEY_PERIOD", period);
                bundle.putString("KEY_SOURCE", source);
                bundle.putInt("KEY_DELAY", delay);
                bundle.putStringArrayList("KEY_BULLETS", new ArrayList<>(bullets));
                p.setArguments(bundle);
            }

            FragmentManager fm = activity.getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fm.beginTransaction();

            // Zero for both resources means no enter or exit animation.
            fragmentTransaction.setCustomAnimations(0, 0);
            // replace removes every fragment in that container, and with a null tag the paywall
            // cannot be found later by findFragmentByTag.
            fragmentTransaction.replace(2131361882, p, null);
            fragmentTransaction.commitAllowingStateLoss();

        }
    }

    /**
     * With replace false, the shown screen is hidden and the requested one is shown or created, so
     * its state survives. With replace true, a fresh instance replaces everything in the frame,
     * even when the same screen is already shown.
     */
    public final void showFragment(String fragmentTag, boolean replace) {
        AppCompatActivity hostActivity = activity;
        FragmentManager fm = hostActivity.getSupportFragmentManager();
        // The shown screen is the one recorded last: findFragmentById answers the fragment added
        // last, which may be a hidden one, and would leave the shown one visible under the new one.
        Fragment curFrag = currentFragment != null ? fm.findFragmentByTag(currentFragment) : fm.findFragmentById(R.id.content_frame);
        FragmentTransaction ft = fm.beginTransaction();

        boolean isActivity = curFrag == null;
        if (!replace) {
            if (!isActivity) {
                String mTag = curFrag.getTag();
                if (mTag != null) {
                    if (mTag.equals(fragmentTag)) {
                        // Returning here leaves the begun transaction uncommitted and
                        // currentFragment unchanged, so a call for the screen already shown
                        // changes nothing.
                        return;
                    } else {
                        ft.hide(curFrag);
                    }
                }
            }

            Fragment f = fm.findFragmentByTag(fragmentTag);
            if (f == null) {
                // Fragment.instantiate creates the fragment from its class name by reflection.
                // fragmentTag must therefore be a full class name whose class has a public
                // no-argument constructor.
                ft.add(R.id.content_frame, Fragment.instantiate(hostActivity, fragmentTag), fragmentTag);
            } else {
                ft.show(f);
            }
        } else {
            ft.replace(R.id.content_frame, Fragment.instantiate(hostActivity, fragmentTag), fragmentTag);
        }

        ft.commitAllowingStateLoss();

        // Set after the commit in both branches, so the next call hides this screen.
        currentFragment = fragmentTag;
    }

    public final void onResume() {
    }

    @Override
    public final void onValue(String fragmentTag) {
    }

}
