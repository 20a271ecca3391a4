package app.premium;

import android.os.Bundle;

import com.google.android.gms.internal.ads.Ac_2;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class RewardedInterstitialCallback extends R4.a_2 {
  public final BillingViewModel owner;

  public RewardedInterstitialCallback(BillingViewModel billingvm) {
    this.owner = billingvm;
  }

  @Override
  public final void b(P4.i error) {
    BillingViewModel viewmodel = owner;
    k.h_2 context = viewmodel.config.activity;
    String event = "rewarded_on_failure";
    Bundle params = new Bundle();
    Object[] args = { event, params.toString() };

    oe.c_2.a.a("Track event %s, with params: %s", args);
    cc.k_2.f(context, "context");
    cc.k_2.e(FirebaseAnalytics.getInstance(context), "getInstance(...)");
    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
    cc.k_2.e(instance, "getInstance(...)");
    instance.a(params, event);
    viewmodel.onUserRewarded();
  }

  @Override
  public final void e(Object obj) {
    Ac_2 ac = (Ac_2) obj;
    cc.k_2.f(ac, "rewardedInterstitialAd");

    BillingViewModel viewmodel = owner;
    Ac_2 ad = ac;

    k.h_2 activity = viewmodel.config.activity;
    BillingListener callback = new BillingListener(viewmodel, 3);
    ad.b(activity, callback);
  }
}
