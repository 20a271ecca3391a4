package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public final class ProgressLayoutBinding extends BaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(2131362905, 2);
        viewIdMap.put(2131361932, 3);
    }

    public ProgressLayoutBinding(View view, View rootView, View contentView, View footerView) {
        super(view, rootView, contentView, footerView);
        invalidateAll();
    }

    // Reports whether any bindings are still pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    // Applies the pending height to the content view.
    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are read and cleared under the lock so a change made during binding marks the
            // binding dirty again.
            this.dirtyFlags = 0;
        }

        var localHeight = this.height;
        // Height falls back to 0 when it is null or no relevant flag is set.
        localHeight = (dirtyFlags & 3) != 0 && localHeight != null ? localHeight : 0;
        // Layout params are replaced only when the height really changes, so an unchanged height
        // triggers no new layout.
        if ((dirtyFlags & 3) != 0) {
            View view = contentView;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams.height != localHeight) {
                layoutParams.height = localHeight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    // No observable fields are tracked.
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind; executeBindings reacts to it through mask 3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // height is a plain field of BaseBinding, not a layout variable.
        return false;
    }
}
