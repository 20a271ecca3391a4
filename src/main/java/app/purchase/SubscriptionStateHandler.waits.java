package app.purchase;

// Left out of the build (excluded-sources.txt): the app's kinds cut from SubscriptionStateHandler, verbatim from the
// first commit: 2 and 3 (errors that show state 0) and the default (a timer tick that disposes timerDisposable and shows
// state 0). They wait for PurchaseFragment's showState(int) and timerDisposable (observers.ConsumerPairBuilder), which
// no file holds (the rewrite PurchaseFragment.kt has no screen states). Restore them when those compile.

import observers.ConsumerPairBuilder;

import disposables.Disposer;

public final class SubscriptionStateHandler extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        PurchaseFragment purchaseFragment = this.owner;
        // Kinds 2 and 3 both fall back to state 0; the throwable is never read.
        switch (this.kind) {
            case 2:
                Throwable error2 = (Throwable) obj;
                purchaseFragment.showState(0);
                return Unit.INSTANCE;
            case 3:
                Throwable error3 = (Throwable) obj;
                purchaseFragment.showState(0);
                return Unit.INSTANCE;
            default:
                Long tick = (Long) obj;
                // Disposing the timer on its first tick makes the state change run once, not on
                // every tick.
                ConsumerPairBuilder timerDisposable = purchaseFragment.timerDisposable;
                if (timerDisposable != null) {
                    Disposer.dispose(timerDisposable);
                }
                // Runs even when no timer is held.
                purchaseFragment.showState(0);
                return Unit.INSTANCE;
        }
    }
}
