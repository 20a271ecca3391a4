package app.premium;

import io.reactivex.subjects.BehaviorSubject;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumStateHolder {
  public final BehaviorSubject<PremiumData> stateFlow;

  public PremiumStateHolder() {
    PremiumData initialState = new PremiumData(null, null, null, null);
    stateFlow = BehaviorSubject.createDefault(initialState);
  }

  public PremiumData getPremiumData() {
    // Null once the subject has completed or failed.
    Object value = stateFlow.getValue();
    Intrinsics.checkNotNull(value);
    return (PremiumData) value;
  }
}
