/*
 * A one-argument lambda with three modes whose four captured objects change role with the mode.
 * Mode 0 syncs an AnimationState with a SyncTarget. When the computed value differs, it writes
 * that value to both records, stops the animation and sets a flag. Mode 1 offers the change in the
 * animated float since the last frame to a consumer and records the latest value and the converted
 * vector. It stops the animation when the consumer's share differs by more than 0.5. The default
 * mode runs a check for each list item until the fork context's flag becomes true.
 */
package app.async;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class StateUpdateAction extends Lambda implements Function1 {
    public final int mode;
    public final Object target;
    public final Object holder;
    public final Object onChange;
    public final Object flag;

    /**
     * Mode 0 reads target as SyncTarget, holder as a second SyncRecord, onChange as an optional
     * callback and flag as a BooleanRef. Mode 1 reads target and onChange as FloatRefs and holder
     * as the consumer.
     */
    public StateUpdateAction(Object target, Object holder, Object onChange, Object flag, int mode) {
        super(1);
        this.mode = mode;
        this.target = target;
        this.holder = holder;
        this.onChange = onChange;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                AnimationState animationState = (AnimationState) obj;
                SyncTarget syncTarget = (SyncTarget) this.target;
                SyncRecord syncRecord = syncTarget.record;
                RecordBinder.bind(animationState, syncRecord);
                Q.f0_2 valueState = animationState.valueState;
                Object compute = SyncTarget.compute(syncTarget, valueState.getValue());
                boolean unchanged = Intrinsics.areEqual(compute, valueState.getValue());
                Function1 onComplete = (Function1) this.onChange;
                // On a change, both records are written before the callback runs and the animation
                // stops; with no change, only the callback runs, if there is one.
                if (!unchanged) {
                    syncRecord.value.setValue(compute);
                    ((SyncRecord) this.holder).value.setValue(compute);
                    if (onComplete != null) {
                        onComplete.invoke(syncTarget);
                    }
                    animationState.running.setValue(Boolean.FALSE);
                    animationState.driver.cancel();
                    ((Ref.BooleanRef) this.flag).element = true;
                } else if (onComplete != null) {
                    onComplete.invoke(syncTarget);
                }
                return Unit.INSTANCE;
            case 1:
                AnimationState animationState2 = (AnimationState) obj;
                float floatValue = ((Number) animationState2.valueState.getValue()).floatValue();
                Ref.FloatRef ref = (Ref.FloatRef) this.target;
                // The delta is measured from the last stored value: a previous value of 10 and a
                // current value of 14 offer 4.
                float f3 = floatValue - ref.element;
                float consumed = ((C.Q_2) this.holder).a(f3);
                ref.element = ((Number) animationState2.valueState.getValue()).floatValue();
                float floatValue2 = ((Number) animationState2.converter.toValue.invoke(animationState2.vector)).floatValue();
                ((Ref.FloatRef) this.onChange).element = floatValue2;
                // If the consumer takes 3.2 of the 4 offered, the gap of 0.8 exceeds 0.5 and the
                // animation stops.
                if (Math.abs(f3 - consumed) > 0.5f) {
                    animationState2.running.setValue(Boolean.FALSE);
                    animationState2.driver.cancel();
                }
                ((le.L) this.flag).getClass();
                return Unit.INSTANCE;
            default:
                app.attributes.H_2 forkContext = (app.attributes.H_2) obj;
                Intrinsics.checkNotNullParameter(forkContext, "$this$runForkingPoint");
                // Each item is paired with the same other value, checker and loader in a P9.g_2
                // built with mode 1.
                for (ld.e_2 item : (List<ld.e_2>) this.target) {
                    ld.e_2 other = (ld.e_2) this.flag;
                    app.attributes.K checker = (app.attributes.K) this.holder;
                    jd.b_2 loader = (jd.b_2) this.onChange;
                    P9.g_2 block = new P9.g_2(checker, loader, item, other, 1);
                    // Once the fork context's flag is true, the remaining items are skipped
                    // without evaluating their blocks.
                    if (forkContext.a) {
                        continue;
                    }
                    forkContext.a = (Boolean) block.c();
                }
                return Unit.INSTANCE;
        }
    }
}
