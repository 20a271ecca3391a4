/*
 * Holds the state for a suspended queryPurchases call, with a purchases collection kept across the
 * suspension. p stores the resumed value and re-enters queryPurchases with this object.
 */
package app.premium;

import java.util.Collection;

public final class QueryPurchasesContinuation extends Ub.c_2 {
  public int label;
  public BillingViewModel savedViewModel;
  public Collection purchases;
  public Object result_title;
  public final BillingViewModel owner;

  public QueryPurchasesContinuation(BillingViewModel owner, Sb.d_2 continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object p(Object await) {
    result_title = await;
    label |= 0x80000000;
    return owner.queryPurchases(this);
  }
}
