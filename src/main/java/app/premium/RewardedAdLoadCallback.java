package app.premium;

import com.google.android.gms.internal.ads.uc_2;

import java.util.Iterator;

public final class RewardedAdLoadCallback extends R4.a_2 {
  public final Iterator remainingIds;
  public final BillingViewModel owner;

  public RewardedAdLoadCallback(BillingViewModel billingvm, Iterator remainingIds) {
    this.owner = billingvm;
    this.remainingIds = remainingIds;
  }

  @Override
  public final void b(P4.i error) {
    oe.a_2 logger = oe.c_2.a;
    logger.a("Failed ot load reward " + error);
    BillingViewModel billingvm = owner;
    Iterator remaining = remainingIds;

    if (remaining.hasNext()) {
      String remainingId = (String) remaining.next();
      logger.a(d1.e_2.h("Loading next one ", remainingId));
      k.h_2 activity = billingvm.config.activity;
      P4.d_2 adRequest = billingvm.cache.buildSettings();
      uc_2.a(activity, remainingId, adRequest, this);

    } else {
      billingvm.notifyListeners(billingvm.listeners, CallbackInvoker.REWARD_FAILED);
    }

    billingvm.interstitialAd = null;
  }

  @Override
  public final void e(Object obj) {
    uc_2 rewardedAd = (uc_2) obj;
    cc.k_2.f(rewardedAd, "rewardedAd");

    BillingViewModel viewModel = owner;
    viewModel.interstitialAd = rewardedAd;
    oe.c_2.a.a("Reward loaded");
    viewModel.notifyListeners(viewModel.listeners, CallbackInvoker.REWARD_LOADED);
  }
}
