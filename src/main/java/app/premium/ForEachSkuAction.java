/*
 * A coroutine body that calls one function on every element of a set, casting each element to
 * BillingCallback. b builds a fresh copy bound to a new continuation. j builds that copy and runs
 * its p at once. p loops over the set and returns Unit without suspending.
 */
package app.premium;

import java.util.Iterator;
import java.util.Set;

public final class ForEachSkuAction extends Ub.i implements bc.n_2 {
  public final Set skus;
  public final bc.k_2 action;

  public ForEachSkuAction(Set set, bc.k_2 function1, Sb.d_2 continuation) {
    super(2, continuation);
    this.skus = set;
    this.action = function1;
  }

  @Override
  public final Sb.d_2 b(Sb.d_2 continuation, Object obj) {
    return new ForEachSkuAction(skus, action, continuation);
  }

  @Override
  public final Object j(Object param1, Object param2) {
    wd.B_2 scope = (wd.B_2) param1;
    // The scope is passed as b's second argument, and the copy does not keep it.
    ForEachSkuAction action = (ForEachSkuAction) b((Sb.d_2) param2, scope);
    Ob.r_2 unit = Ob.r_2.a;
    action.p(unit);
    return unit;
  }

  @Override
  public final Object p(Object future) {
    Tb.a_2 suspended = Tb.a_2.COROUTINE_SUSPENDED;
    jc.G_2.f(future);

    Set skus = this.skus;
    Iterator iterator = skus.iterator();
    while (iterator.hasNext()) {
      // An element of any other type throws ClassCastException here, and that ends the loop
      // partway through.
      BillingCallback callback = (BillingCallback) iterator.next();
      bc.k_2 callback1 = action;
      callback1.invoke(callback);
    }

    return Ob.r_2.a;
  }
}
