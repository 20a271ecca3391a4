/*
 * Holds the state for a suspended loadProductDetails call, including a products list kept across
 * the suspension. p stores the resumed value and re-enters loadProductDetails with this object.
 */
package app.premium;

import java.util.List;

public final class LoadSettingsContinuation extends Ub.c_2 {
  public int label;
  public BillingViewModel savedViewModel;
  public List products;

  public Object result_title;
  public final BillingViewModel owner;

  public LoadSettingsContinuation(BillingViewModel owner, Sb.d_2 continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object p(Object instance) {
    result_title = instance;
    label |= Integer.MIN_VALUE;
    return BillingViewModel.loadProductDetails(owner, this);
  }
}
