/*
 * Binds the home layout's views to typed fields: bind looks up the bottom bar, wraps it and its
 * profile view in a BottomBar binding, then builds the outer binding around the root LinearLayout
 * and the extended action button. The bottom bar is required and its absence throws; the action
 * button is looked up unchecked, so that field is null when the layout lacks it.
 */
package views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.ralbelix.myheart.R;

/**
 * View binding of the home layout (fragment_home) and its bottom bar.
 */
public final class DependencyResolver implements ViewBinding {
    public final LinearLayout root;
    public final BottomBar bottomBar;
    public final ExtendedFloatingActionButton actionButton;

    public DependencyResolver(LinearLayout root, BottomBar bottomBar, ExtendedFloatingActionButton actionButton) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The root view must itself be a LinearLayout, since it is cast to one.
     */
    public static DependencyResolver bind(View rootView) {
        View bar = ViewBindings.findChildViewById(rootView, R.id.bottom_bar);
        if (bar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_bar)));
        }
        // The profile view is searched inside the bar only, not across the whole layout.
        BottomBar bottomBar = new BottomBar((LinearLayout) bar, bar.findViewById(R.id.profile));
        return new DependencyResolver((LinearLayout) rootView, bottomBar,
                (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.action_button));
    }

    /**
     * View binding of the bottom bar.
     */
    public static final class BottomBar implements ViewBinding {
        public final LinearLayout root;
        public final View profile;

        public BottomBar(LinearLayout root, View profile) {
            this.root = root;
            this.profile = profile;
        }

        @Override
        public LinearLayout getRoot() {
            return root;
        }
    }
}
