/*
 * Binds a frame layout holding two image views, showing one of them according to visible and
 * giving both the image resource in resId. Setters store a value, set a dirty bit under the object
 * lock and request a rebind. executeBindings then reads and clears the bits and updates only the
 * views those bits cover. Bit 0x1 is visible, 0x2 is resId, and 0x4 is the full bind queued by the
 * constructor and invalidateAll.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ralbelix.myheart.R;

public final class ImageToggleBinding extends ViewDataBinding {
    public static final int NO_INDEX = 0;
    public final ImageView primaryIcon;
    public final FrameLayout frameLayout;
    public final ImageView secondaryIcon;
    public Boolean visible;
    public Integer resId;
    public long dirtyFlags;

    public ImageToggleBinding(View root) {
        // Collects three views from root; the private constructor reads slot 0 as the frame
        // layout, slot 1 as the secondary icon and slot 2 as the primary icon.
        this(root, mapBindings(null, root, 3, null, null));
    }

    // bindings holds the views found under root
    private ImageToggleBinding(View root, Object[] bindings) {
        super(null, root, NO_INDEX);
        this.primaryIcon = (ImageView) bindings[2];
        dirtyFlags = -1L;
        primaryIcon.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.secondaryIcon = (ImageView) bindings[1];
        this.secondaryIcon.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Only the full-bind bit remains, and it passes both the visibility mask 5 and the
            // image mask 6, so the first pass sets every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /** Inflates the tab icon layout and binds it. */
    public static ImageToggleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, which is then added to parent
        // by hand only when asked.
        View root = inflater.inflate(R.layout.image_toggle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ImageToggleBinding(root);
    }

    public final void setResId(Integer resId) {
        this.resId = resId;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public final void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Unlike setResId, this also notifies observers, using property id 7.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        Boolean visibleLocal = this.visible;
        Integer resIdLocal = this.resId;
        int resIdGetValue = 0;
        int visibilityLocal1;
        int visibilityLocal2;

        // The two icons are exclusive: the primary shows when safeUnbox(visible) is false, and the
        // secondary shows when it is true.
        if ((dirtyFlagsLocal & 5L) != 0L) {
            boolean visibleBoolean = safeUnbox(visibleLocal);
            dirtyFlagsLocal |= visibleBoolean ? 80L : 40L;
            // primary icon shows when not visible, secondary icon when visible
            visibilityLocal1 = View.GONE;
            visibilityLocal2 = visibleBoolean ? View.VISIBLE : View.GONE;
            if (!visibleBoolean) {
                visibilityLocal1 = View.VISIBLE;
            }
        } else {
            // These zeros never reach the views, because the same mask check below skips the
            // visibility update.
            visibilityLocal1 = 0;
            visibilityLocal2 = 0;
        }
        // Mask 6 is the resId bit or the full-bind bit. After only setVisible the flags are 0x1, 6
        // & 1 is 0, and the images are left unchanged.
        long resIdFlags = 6L & dirtyFlagsLocal;
        // read resId != null ? resId : 0
        if (resIdFlags != 0L && resIdLocal != null) {
            resIdGetValue = resIdLocal;
        }
        if ((dirtyFlagsLocal & 5L) != 0L) {

            this.primaryIcon.setVisibility(visibilityLocal1);
            this.secondaryIcon.setVisibility(visibilityLocal2);
        }
        if (resIdFlags != 0L) {

            this.primaryIcon.setImageResource(resIdGetValue);
            this.secondaryIcon.setImageResource(resIdGetValue);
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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits; 0x4 alone already passes both masks.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id; values arrive only through setVisible and setResId.
        return false;
    }

}
