/*
 * Holds the views of the main activity layout in public final fields set once by the constructor;
 * the class has no inflate step of its own, so its creator must pass views it has already inflated
 * and looked up.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the main activity layout (2131558564).
 */
public final class DependencyResolver implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout overlayContainer;
    public final FrameLayout adContainer;
    public final TextView closeHint;
    public final View separator;
    public final FrameLayout mainContainer;
    public final FrameLayout sideContainer;
    public final int kind;

    public DependencyResolver(ConstraintLayout root, FrameLayout overlayContainer, FrameLayout adContainer, TextView closeHint,
                              View separator, FrameLayout mainContainer, FrameLayout sideContainer, int kind) {
        this.root = root;
        this.overlayContainer = overlayContainer;
        this.adContainer = adContainer;
        this.closeHint = closeHint;
        this.separator = separator;
        this.mainContainer = mainContainer;
        this.sideContainer = sideContainer;
        this.kind = kind;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers typed with this class
     * need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
