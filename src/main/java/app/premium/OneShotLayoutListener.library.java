package app.premium;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: the library layout listeners R8 merged
// into OneShotLayoutListener: Material's bottom sheet (kind 1: peek height after the first layout) and bottom app bar
// behaviour (default).

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.internal.utils.BottomSheets;

/**
 * Each kind is a separate reaction to layout.
 */
public final class OneShotLayoutListener implements View.OnLayoutChangeListener {
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 1:
                // Removed first, so the listener runs for one layout pass only, even if a later
                // call throws.
                view.removeOnLayoutChangeListener(this);
                View sheet = (View) this.target;
                BottomSheetBehavior behavior = BottomSheets.behaviorOf(sheet);
                // Peek height is set to the sheet's measured height, which is only known after
                // layout.
                behavior.I(sheet.getHeight());
                behavior.H(false);
                return;
            default:
                // this branch always ends in a NullPointerException
                ((BottomAppBar.Behavior) this.target).getClass();
                throw null;
        }
    }
}
