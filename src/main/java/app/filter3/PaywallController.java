package app.filter3;

import app.async.ContainerHolder;
import app.base.CalmPresenterFactory;
import app.callback.ValueCallback;
import app.lifecycle.ResumeAware;
import app.logging.Logs;
import app.premium.PaywallFragment;
import app.premium.PremiumStateHolder;
import app.purchase.PurchaseFragment;

import com.ralbelix.myheart.R;

import kotlin.jvm.internal.Intrinsics;
import listener.MigrationUtils;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the paywall and switches the fragments of the main content frame.
 */
public final class PaywallController implements ValueCallback, ResumeAware {

    public final k.h_2 activity;
    public final pb.b_2 disposables = new pb.b_2();

    public PremiumStateHolder premiumDataStream;

    public CalmPresenterFactory remoteConfigController;

    public String currentFragmentTag;
    public final ContainerHolder containerHolder;

    public com.google.android.gms.internal.auth.k_2 settingsStore;

    public int pendingTab;

    public PaywallController(Activity _activity) {
        activity = (k.h_2) _activity;
        // Fragments managed by the holder go into root_frame. showFragment uses content_frame
        // instead.
        containerHolder = new ContainerHolder(20, (byte) 0);
        containerHolder.activity = activity;
        containerHolder.containerId = R.id.root_frame;

    }


    public final PremiumStateHolder getPremiumDataStream() {
        PremiumStateHolder premiumStateHolder = premiumDataStream;
        if (premiumStateHolder != null) {
            return premiumStateHolder;
        }
        // This throws when the field was never set, so the null return is not reached.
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
        S1.z_2 p;
        PremiumStateHolder p0 = getPremiumDataStream();
        // Only shown when at least one product is available
        if (p0.getPremiumData().monthlyProduct != null || p0.getPremiumData().yearlyProduct != null || p0.getPremiumData().lifetimeProduct != null) {
            CalmPresenterFactory main = getRemoteConfigController();

            boolean isOfferInDynamicPaywall;
            try {
                isOfferInDynamicPaywall = main.getConfig().isEnabled(main.key);
            } catch (Throwable th) {
                String message = MigrationUtils.concat("Remote config still fucked up - Vertical! ", th.getLocalizedMessage());
                Logs.logError(main.context, message);
                isOfferInDynamicPaywall = false;
            }

            // The bullets go only to the static paywall. The dynamic PurchaseFragment gets no
            // KEY_BULLETS.
            final List<String> bullets = Pb.r_2.k(new String[]{activity.getString(R.string.paywall_bullet_1), activity.getString(R.string.paywall_bullet_2), activity.getString(R.string.paywall_bullet_3), activity.getString(R.string.paywall_bullet_4)});

            // The remote delay is cast to int, so any fractional part is dropped.
            int delay = ((int) getRemoteConfigController().getDelay());
            boolean isPremium = getRemoteConfigController().isSubscription();

            if (isOfferInDynamicPaywall) {
                p = new PurchaseFragment();
                Bundle bundle = new Bundle();
                // Both fragment kinds share the keys SUBSCRIPTION, PERIOD, SOURCE and DELAY. Only
                // the dynamic one gets SAVING_RECORD, and only the static one gets IS_PROMO and
                // BULLETS.
                bundle.putBoolean("KEY_SUBSCRIPTION", isPremium);
                bundle.putBoolean("KEY_SAVING_RECORD", savingRecord);
                bundle.putInt("KEY_PERIOD", period);
                bundle.putString("KEY_SOURCE", source);
                bundle.putInt("KEY_DELAY", delay);
                p.l0(bundle);
            } else {
                p = new PaywallFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("KEY_IS_PROMO", isPromo);
                bundle.putBoolean("KEY_SUBSCRIPTION", isPremium);
                bundle.putInt("KEY_PERIOD", period);
                bundle.putString("KEY_SOURCE", source);
                bundle.putInt("KEY_DELAY", delay);
                bundle.putStringArrayList("KEY_BULLETS", new ArrayList<>(bullets));
                p.l0(bundle);
            }

            S1.U_2 fm = activity.I();

            S1.a_2 fragmentTransaction = new S1.a_2(fm);

            // The zero arguments set no custom animations for the paywall.
            fragmentTransaction.k(0, 0);
            // This replaces whatever is in the container with the chosen paywall, with no tag.
            fragmentTransaction.j(2131361882, p, null);
            fragmentTransaction.e(true);

        }
    }

    public final void showFragment(String fragmentTag, boolean replace) {
        S1.D_2 hostActivity = activity;
        S1.U_2 fm = hostActivity.I();
        S1.z_2 curFrag = fm.D(R.id.content_frame);
        S1.a_2 ft = new S1.a_2(fm);

        boolean isActivity = curFrag == null;
        // In non-replace mode, fragments are kept and hidden or shown instead of being recreated.
        // A tagged fragment that is already current makes this return early with no commit.
        if (!replace) {
            if (!isActivity) {
                String mTag = curFrag.j0;
                // An untagged current fragment is not hidden, so it may stay visible under the new
                // one.
                if (mTag != null) {
                    if (mTag.equals(fragmentTag)) {
                        return;
                    } else {
                        ft.f(curFrag);
                    }
                }
            }

            S1.z_2 f = fm.E(fragmentTag);
            if (f == null) {
                ft.g(R.id.content_frame, S1.z_2.C(hostActivity, fragmentTag), fragmentTag, 1);
            } else {
                ft.c(f);
            }
        } else {
            // Replace mode always builds a new instance, even when one with this tag exists.
            ft.j(R.id.content_frame, S1.z_2.C(hostActivity, fragmentTag), fragmentTag);
        }

        ft.e(true);

        // This is recorded after the commit. The early return leaves it unchanged.
        currentFragmentTag = fragmentTag;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onValue(String fragmentTag) {
    }

}
