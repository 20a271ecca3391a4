// Left out of the build: mode 0 of app.async.CalmScreenLauncher, a Compose runtime state reset (SyncTarget, V0.e_2)
// that R8 merged into the calm screen's launcher; kept verbatim.
package app.async;

/**
 * Mode 0 resets a SyncTarget and recomputes its value for the target kept in binding.
 */
public final class CalmScreenLauncher extends SuspendLambda implements Function1 {
    public final Object invoke(Object obj) {
        switch (i) {
            case 0:
                V0.e_2 target = (V0.e_2) this.binding;
                // A fresh launcher of mode 0 is built from context2 and binding and its body runs
                // at once with Unit, so the call completes without suspending.
                CalmScreenLauncher launcher = new CalmScreenLauncher((SyncTarget) this.context2, target, continuation, 0);
                Unit unit = Unit.INSTANCE;
                launcher.invokeSuspend(unit);
                return unit;
        }
    }

    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                Object obj2 = this.binding;
                Object obj3 = this.context2;
                CoroutineSingletons aVar = CoroutineSingletons.COROUTINE_SUSPENDED;
                jc.G_2.f(obj);
                SyncTarget syncTarget = (SyncTarget) obj3;
                // The record is cleared, with its tracker reset and its stamp set to
                // Long.MIN_VALUE, before flag goes false and the new value is computed.
                SyncRecord clear = syncTarget.record;
                clear.tracker.reset();
                clear.stamp = Long.MIN_VALUE;
                syncTarget.flag.setValue(Boolean.FALSE);
                // The value is computed once and written to both record.value and result, so the
                // two stay equal.
                Object r1 = SyncTarget.compute(syncTarget, obj2);
                syncTarget.record.value.setValue(r1);
                syncTarget.result.setValue(r1);
                return unit;
        }
    }
}
