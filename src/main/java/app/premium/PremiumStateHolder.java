package app.premium;

public final class PremiumStateHolder {
  public final Ib.b_2 stateFlow;

  public PremiumStateHolder() {
    PremiumData initialState = new PremiumData(null, null, null, null);
    stateFlow = new Ib.b_2(initialState);
  }

  public PremiumData getPremiumData() {
    Object value = stateFlow.N.get();
    if (value == Gb.h_2.COMPLETE || value instanceof Gb.g_2)
      value = null;
    cc.k_2.c(value);
    return (PremiumData) value;
  }
}
