/*
 * Binds a screen that shows a progress bar until setLoaded is called, then swaps it for a recycler
 * view. setLoaded stores true in visible, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2 for a full bind. executeBindings reads and clears the bits under the
 * lock. When either bit is set, it sets both views' visibility from the current value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollProgressBinding extends RecyclerScrollBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362894, 3);
        viewIdMap.put(2131362005, 4);
        viewIdMap.put(2131362024, 5);
        viewIdMap.put(2131362319, 6);
        viewIdMap.put(2131362462, 7);
        viewIdMap.put(2131362457, 8);
    }

    public final ProgressBar progressBar;
    public long dirtyFlags = -1L;

    public ScrollProgressBinding(View root) {
        // Nine slots: slot 0 is the root constraint layout, slot 1 the progress bar and slot 2 the
        // recycler view, and slots 3 to 8 are filled through viewIdMap.
        this(root, mapBindings(null, root, 9, null, viewIdMap));
    }

    // bindings holds the views found under root, indexed as in viewIdMap
    private ScrollProgressBinding(View root, Object[] bindings) {
        super(root, (ImageView) bindings[4], (RecyclerView) bindings[2]);
        // the remaining views are only type-checked, not kept
        ScrollView alertModeInfo = (ScrollView) bindings[5];
        ImageView splitter = (ImageView) bindings[6];
        TextView prompt = (TextView) bindings[8];
        TextView noExistingRecords = (TextView) bindings[7];
        TextView existingInfoHeader = (TextView) bindings[3];
        this.recyclerView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the progress bar shows before setLoaded is called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout's one variable is set through setLoaded, which takes no value.
        return false;
    }

    @Override
    public final void setLoaded() {
        // Nothing in this class sets visible back to false, so the swap goes one way.
        this.visible = true;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        Boolean loadedLocal = this.visible;
        // Starts at 0, the value of View.VISIBLE, and becomes GONE only while not loaded.
        int visibilityLocal = 0;
        int visibilityLocal1;

        // Mask 3 covers both bits. On the first bind visible is null and unboxes to false, so
        // loadedBoolean is true: progress bar VISIBLE, recycler GONE. After setLoaded the flags
        // are 0x1 and loadedBoolean is false: progress bar GONE, recycler VISIBLE.
        if ((dirtyFlagsLocal & 3L) != 0L) {
            // read !load
            boolean loadedBoolean = !safeUnbox(loadedLocal);
            dirtyFlagsLocal |= loadedBoolean ? 40L : 20L;
            // read !load ? View.VISIBLE : View.GONE
            visibilityLocal1 = loadedBoolean ? View.VISIBLE : View.GONE;
            if (loadedBoolean) {
                visibilityLocal = View.GONE;
            }
        } else {
            visibilityLocal1 = 0;
        }
        if ((dirtyFlagsLocal & 3L) != 0L) {

            this.recyclerView.setVisibility(visibilityLocal);
            this.progressBar.setVisibility(visibilityLocal1);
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
