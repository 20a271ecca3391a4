package layout;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.filter.FilterFragment;
import databinding.CostCardBinding;
import util.BottomSheetHelper;

/**
 * Layout listener that waits for the first layout pass; kind 2 then sizes the filter sheet as
 * FilterFragment does when its root is already laid out.
 */
public final class DispatchingLayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object first;
    public final int kind;
    public final Object second;

    public DispatchingLayoutChangeListener(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first, so the sizing runs once, on the first layout pass, and later layout
        // changes leave the peek height alone.
        view.removeOnLayoutChangeListener(this);
        // kind is not checked: every instance casts first and second this way.
        CostCardBinding binding = (CostCardBinding) first;
        FilterFragment fragment = (FilterFragment) second;
        BottomSheetBehavior behavior = BottomSheetHelper.behaviorOf(binding.rootView);
        // Collapsing is allowed again, so the sheet can rest at the peek height.
        behavior.setSkipCollapsed(false);
        // Sized to the full window height, so the expanded sheet covers the whole screen.
        behavior.setPeekHeight(fragment.requireActivity().getWindow().getDecorView().getHeight());
    }
}
