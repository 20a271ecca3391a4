/*
 * Holds the views of a linear-layout screen. It wraps either a lone LinearLayout root, or a
 * constraint layout with a linear image box and a toolbar.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootLinearBinding {

    public final LinearLayout root;

    public ConstraintLayout rootView;

    public LinearLayout imageBox;

    public Toolbar toolbar;

    /**
     * Only root is set; rootView, imageBox and toolbar stay null.
     */
    public RootLinearBinding(LinearLayout rootView) {
        this.root = rootView;
    }

    /**
     * The list screen's binding: linear is the image box shown when the list is empty.
     */
    public RootLinearBinding(ConstraintLayout rootView, LinearLayout linear,
                             Toolbar toolbar) {
        // root and imageBox refer to the same view.
        this.root = linear;
        this.rootView = rootView;
        this.imageBox = linear;
        this.toolbar = toolbar;
    }

    public static RootLinearBinding inflate(LayoutInflater inflater, ViewGroup root) {
        // Inflated without attaching, and never added to root here.
        View view = inflater.inflate(2131558647, root, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new RootLinearBinding((LinearLayout) view);
    }

}
