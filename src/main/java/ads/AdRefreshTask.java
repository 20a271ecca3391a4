package ads;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import app.premium.AdRemovalManager;
import app.premium.BannerAdFragment;
import app.premium.InterstitialAdLoader;
/**
 * The ad load the billing view model posts once a free user's products are known (AdRemovalManager.initAdSdk, kind 3,
 * the one kind the tree builds): unless a reward bonus holds, it sets up the interstitial loader and, once per ads
 * session (adsEnabled, which disableAds clears), adds the banner fragment under the tag "l" that disableAds removes into
 * the activity's ad container (2131361883) when that container is empty. Written from its callers and the banner's
 * pieces (BannerAdFragment's "KEY_AD_ID" argument, InterstitialAdLoader's constructor); the config's id lists are
 * filled by a setup no file holds, so both ads use the one ad unit id the tree names (RewardState.adUnitId).
 */
public final class AdRefreshTask implements Runnable {
    public final int kind;
    public final Object owner;

    public AdRefreshTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        AdRemovalManager manager = (AdRemovalManager) owner;
        // While a reward bonus holds, nothing is set up, neither the interstitial loader nor the
        // banner.
        if (manager.hasActiveRewardBonus()) {
            return;
        }
        AppCompatActivity activity = manager.config.activity;
        ArrayList<String> adUnitIds = new ArrayList<>();
        adUnitIds.add(manager.config.adUnitId);
        // The loader is built once and kept on the manager, and later runs reuse it.
        if (manager.rewardedAd == null) {
            manager.rewardedAd = new InterstitialAdLoader(activity, adUnitIds, manager.config.maxCount, manager.cache,
                    manager.getAdEventHandler());
        }
        // Once ads are enabled the banner step is skipped, and only the loader check above runs
        // again.
        if (manager.getAdsEnabled()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The container must exist in the current layout and hold no fragment, so a repeated run
        // never adds a second banner. Ads are marked enabled below even when the container is
        // missing.
        if (activity.findViewById(2131361883) != null && fragmentManager.findFragmentById(2131361883) == null) {
            Bundle arguments = new Bundle();
            arguments.putStringArrayList("KEY_AD_ID", adUnitIds);
            Fragment banner = new BannerAdFragment();
            banner.setArguments(arguments);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(2131361883, banner, "l");
            // commitAllowingStateLoss lets the add go through after the activity has saved its
            // state, at the cost of the banner not being restored with that state.
            transaction.commitAllowingStateLoss();
        }
        manager.setAdsEnabled(true);
    }
}
