/*
 * Holds the state for a suspended hasUnacknowledgedPurchases call. p stores the resumed value and
 * re-enters that method with this object.
 */
package app.premium;

public final class HandshakeContinuation extends Ub.c_2 {
  public int label;
  public BillingViewModel savedViewModel;

  public Object result_title;
  public final BillingViewModel owner;

  public HandshakeContinuation(BillingViewModel owner, Sb.d_2 continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object p(Object instance) {
    result_title = instance;
    label |= Integer.MIN_VALUE;
    return owner.hasUnacknowledgedPurchases(this);
  }
}
