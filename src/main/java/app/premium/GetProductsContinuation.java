/*
 * Holds the state for a suspended getProducts call. p stores the resumed value and calls
 * getProducts again with this object.
 */
package app.premium;

public final class GetProductsContinuation extends Ub.c_2 {
  public int label;
  public BillingViewModel savedViewModel;

  public Object result_title;
  public final BillingViewModel owner;

  public GetProductsContinuation(BillingViewModel owner, Sb.d_2 continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object p(Object await) {
    result_title = await;
    // Sets the top bit of label before re-entering getProducts. The lower bits are kept.
    label |= 0x80000000;
    return BillingViewModel.getProducts(owner, null, this);
  }
}
