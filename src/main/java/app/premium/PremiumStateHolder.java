package app.premium;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PremiumStateHolder {
  public final BehaviorSubject<PremiumData> stateFlow;

  /** The purchase options the paywall lists: one item per product (and the rewarded ad) the billing client gave. */
  public final Observable<List<PremiumItem>> productDetails;

  public PremiumStateHolder() {
    PremiumData initialState = new PremiumData(null, null, null, null);
    // Seeding with an all-null PremiumData means subscribers at once get an empty list, and
    // getValue stays non-null until the subject terminates.
    stateFlow = BehaviorSubject.createDefault(initialState);
    // Rebuilt on every emission: each new PremiumData replaces the whole list.
    productDetails = stateFlow.map(PremiumStateHolder::items);
  }

  public PremiumData getPremiumData() {
    // Null once the subject has completed or failed.
    Object value = stateFlow.getValue();
    Intrinsics.checkNotNull(value);
    return (PremiumData) value;
  }

  private static List<PremiumItem> items(PremiumData data) {
    List<PremiumItem> items = new ArrayList<>();
    // Call order fixes the list order: purchase, subscription, year subscription, and the rewarded
    // ad last.
    add(items, PurchaseSource.PURCHASE, data.paymentSku);
    add(items, PurchaseSource.SUBSCRIPTION, data.subscriptionSku);
    add(items, PurchaseSource.YEAR_SUBSCRIPTION, data.yearSubscriptionSku);
    if (data.rewardSku != null) {
      // The rewarded ad costs nothing; it borrows the one-time purchase's currency, if any.
      String currency = data.paymentSku != null ? data.paymentSku.details.currencyCode : "";
      items.add(new PremiumItem(PurchaseSource.REWARD_AD, data.rewardSku.bullets, 0.0, currency, 0, 4));
    }
    return items;
  }

  private static void add(List<PremiumItem> items, PurchaseSource type, SkuSettings sku) {
    if (sku != null) {
      items.add(new PremiumItem(type, sku.bullets, sku.details.price, sku.details.currencyCode, 0, 16));
    }
  }
}
