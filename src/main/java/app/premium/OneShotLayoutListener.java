package app.premium;

import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.internal.utils.BottomSheets;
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
            case 0:
                view.removeOnLayoutChangeListener(this);
                ((PremiumFragment) this.target).onLayoutReady();
                return;
            case 1:
                view.removeOnLayoutChangeListener(this);
                View sheet = (View) this.target;
                BottomSheetBehavior behavior = BottomSheets.behaviorOf(sheet);
                // Peek height is set to the sheet's measured height, which is only known after
                // layout.
                behavior.I(sheet.getHeight());
                behavior.H(false);
                return;
            case 2:
                view.removeOnLayoutChangeListener(this);
                ((PurchaseFragment) this.target).onLayoutReady();
                return;
            default:
                // this branch always ends in a NullPointerException
                ((BottomAppBar.Behavior) this.target).getClass();
                throw null;
        }
    }
}
