package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class VisibilityLayoutBinding extends RecyclerToolbarBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362904, 2);
        viewIdMap.put(2131362342, 3);
        viewIdMap.put(2131362622, 4);
    }

    public final LinearLayout contentLayout;
    /**
     * Starts with all bits set, so hasPendingBindings() reports pending work until the constructor narrows it to
     * the initial-bind bit.
     */
    public long dirtyFlags = -1L;

    public VisibilityLayoutBinding(View root) {
        this(root, mapBindings(null, root, 5, null, viewIdMap));
    }

    // bindings holds the views found under root, indexed as in viewIdMap
    private VisibilityLayoutBinding(View root, Object[] bindings) {
        super(root, (RecyclerView) bindings[3],
                (ContentLoadingProgressBar) bindings[4], (Toolbar) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks the first full bind and bit 0x1 marks a changed visible. The mask 3 in
            // executeBindings() reacts to either.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable 3 is "visible", the one this layout binds.
        if (variableId == 3) {
            setVisible((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlagsLocal;
        // Read and clear under the lock, so a setter running during executeBindings() sets fresh
        // bits that survive for the next pass.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        Boolean visibleLocal = this.visible;
        int visibilityLocal = 0;

        // Visibility stays 0 (View.VISIBLE) unless safeUnbox(visible) is false, in which case
        // contentLayout becomes GONE.
        if ((dirtyFlagsLocal & 3L) != 0L) {
            boolean visibleBoolean = ViewDataBinding.safeUnbox(visibleLocal);
            // The 8/4 bits are set only on the local copy and are not read afterwards.
            dirtyFlagsLocal |= visibleBoolean ? 8L : 4L;
            // read visible ? View.VISIBLE : View.GONE
            if (!visibleBoolean) {
                visibilityLocal = View.GONE;
            }
        }
        if ((dirtyFlagsLocal & 3L) != 0L) {

            this.contentLayout.setVisibility(visibilityLocal);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
