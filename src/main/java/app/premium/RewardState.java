package app.premium;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Mutable reward-flow state bound to one activity, which must be non-null. lastShown and the lists
 * start as null until something assigns them.
 */
public final class RewardState {

  public Calendar lastShown;

  public String title;

  public ArrayList selectedSkus;
  public ArrayList availableSkus;

  public List bullets;

  public int minCount, maxCount;

  // The rewarded ad's unit id: the app's ad unit id as the tree names it (the app-open ad loads the same; the
  // setup helper that filled it, MigrationUtils.createBillingViewModel, is in no file). The paywall periods of the
  // push sale offer and the promo interstitial: nothing in the tree sets them, so they stay 0.
  public String adUnitId = "ca-app-pub-0000000000000000/0000000000";
  public int saleOffer, promoSku;
  public int pageIndex;

  public boolean isDismissed, isLoaded, isRunning, isVisible;

  public final androidx.appcompat.app.AppCompatActivity activity;

  public RewardState(androidx.appcompat.app.AppCompatActivity activity) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    this.activity = activity;
    maxCount = 3;
    minCount = 5;
  }
}
