/*
 * A one-argument function whose behaviour is fixed by caseId when it is built. Id 0 ignores its
 * argument and acts on the owner's billing client. Any other id treats the argument as a
 * BillingCallback and hands it the owner's current product details. Both paths return Unit.
 */
package app.premium;

public final class ClientDisconnector extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
  public final int caseId;
  public final AdRemovalManager owner;

  public ClientDisconnector(AdRemovalManager owner, int i) {
    super(1);
    this.caseId = i;
    this.owner = owner;
  }

  @Override
  public final kotlin.Unit invoke(Object obj) {
    switch (caseId) {
    case 0: {
      // Tears down the billing client.
      owner.billingClient.endConnection();

      return kotlin.Unit.INSTANCE;
    }

    default: {
      // A null argument passes the cast but is then rejected by the check. An argument of another
      // type throws ClassCastException here.
      BillingCallback callback = (BillingCallback) obj;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "it");

      callback.onPricesLoaded(owner.productDetails);

      return kotlin.Unit.INSTANCE;
    }
    }
  }
}
