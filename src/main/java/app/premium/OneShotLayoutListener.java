package app.premium;

import android.view.View;

import app.purchase.PurchaseFragment;

/**
 * Layout listeners that remove themselves on first call so they run once.
 */
public final class OneShotLayoutListener implements View.OnLayoutChangeListener {
    // selects which of the merged listener behaviours this instance runs
    public final int kind;
    public final Object target;

    public OneShotLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            // cut: kind 0 (the premium screen PremiumFragment, which no file holds) waits in OneShotLayoutListener.waits.java;
            // kind 1 and the default are Material's (OneShotLayoutListener.library.java)
            case 2:
                view.removeOnLayoutChangeListener(this);
                ((PurchaseFragment) this.target).onLayoutReady();
                return;
        }
    }
}
