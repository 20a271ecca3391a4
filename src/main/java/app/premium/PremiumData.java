/*
 * An immutable value holding the four optional purchase settings: reward, one-time payment,
 * monthly-named subscription and yearly subscription. Any of them may be null. equals and hashCode
 * compare all four fields in the same order, so equal objects always hash alike. toString lists
 * every field.
 */
package app.premium;

public final class PremiumData {

  public final RewardSettings rewardSku;

  public final SkuSettings paymentSku;

  public final SkuSettings subscriptionSku;

  public final SkuSettings yearSubscriptionSku;

  public PremiumData(RewardSettings reward, SkuSettings payment, SkuSettings subscription, SkuSettings yearSubscription) {
    rewardSku = reward;
    paymentSku = payment;
    subscriptionSku = subscription;
    yearSubscriptionSku = yearSubscription;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object)
      return true;

    if (!(object instanceof PremiumData))
      return false;

    PremiumData other = (PremiumData) object;

    RewardSettings thisValue = rewardSku;
    RewardSettings otherValue = other.rewardSku;
    // areEqual treats two nulls as equal. Two PremiumData objects with all fields null are
    // therefore equal.
    if (!kotlin.jvm.internal.Intrinsics.areEqual(thisValue, otherValue))
      return false;

    SkuSettings thisSettings = paymentSku;
    SkuSettings otherSettings = other.paymentSku;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(thisSettings, otherSettings))
      return false;

    SkuSettings thisPayment = subscriptionSku;
    SkuSettings otherPayment = other.subscriptionSku;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(thisPayment, otherPayment))
      return false;

    SkuSettings thisSku = yearSubscriptionSku;
    SkuSettings otherSku = other.yearSubscriptionSku;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(thisSku, otherSku))
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    RewardSettings reward = rewardSku;

    int rewardHash;
    int base = 31;
    // A null field contributes 0 to the hash.
    if (reward == null) {
      rewardHash = 0;
    } else {
      rewardHash = reward.hashCode();
    }

    SkuSettings payment = paymentSku;
    // The hash is ((r*31 + p)*31 + s)*31 + y. For example, field hashes 1, 2, 3 and 4 give 33,
    // then 1,026, then 31,810. Int overflow wraps silently.
    int result = (rewardHash * base + (payment == null ? 0 : payment.hashCode())) * base;

    SkuSettings subType = subscriptionSku;
    result = (result + (subType == null ? 0 : subType.hashCode())) * base;

    SkuSettings yearType = yearSubscriptionSku;
    result += (yearType == null ? 0 : yearType.hashCode());

    return result;
  }

  @Override
  public String toString() {
    // Null fields print as "null".
    return "PremiumData(rewardSku=" + rewardSku + ", paymentSku=" + paymentSku + ", subscriptionSku="
        + subscriptionSku + ", yearSubscriptionSku=" + yearSubscriptionSku + ")";
  }
}
