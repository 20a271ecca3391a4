package app.premium;

public final class PurchaseCallback implements le.f_2 {
  public final wd.g_2 continuation;

  public PurchaseCallback(wd.h_2 param) {
    continuation = param;
  }

  public void onBillingSetup(E7.a_2 result) {
    wd.g_2 param = continuation;
    cc.k_2.f(result, "billingResult");

    if (param.A()) {
      return;
    }
    boolean success = result.b == 0;

    if (success) {
      param.f(null, Ob.r_2.a);
    } else {
      ResultException e = new ResultException(result);
      param.m(jc.G_2.c(e));
    }
  }

  @Override
  public void e(le.c_2 call, le.L response) {
    cc.k_2.g(call, "call");
    continuation.m(response);
  }

  @Override
  public void l(le.c_2 call, Throwable e) {
    cc.k_2.g(call, "call");
    Ob.l result = jc.G_2.c(e);
    continuation.m(result);
  }
}
