/*
 * Inflates the dynamic paywall layout and wraps its views in one holder. Each child view is looked
 * up by id, and inflation fails at once if any of them is absent. The three option cards are each
 * bound through CardItemBinding.bind on their own sub-views. The holder only stores references and
 * keeps no state of its own.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.databinding.CardItemBinding;

import com.ralbelix.myheart.R;

/**
 * View binding of the dynamic paywall (layout fragment_purchase): the revealed content, the close button and its
 * countdown, and the three option cards (the one-time purchase, the rewarded ad, the subscription).
 */
public final class DependencyResolver {
    public final FrameLayout root;
    public final ConstraintLayout content;
    public final ImageView close;
    public final TextView counter;
    public final CardItemBinding first;
    public final CardItemBinding second;
    public final CardItemBinding third;

    public DependencyResolver(FrameLayout root, ConstraintLayout content, ImageView close, TextView counter,
            CardItemBinding first, CardItemBinding second, CardItemBinding third) {
        this.root = root;
        this.content = content;
        this.close = close;
        this.counter = counter;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * A true attachToParent needs a non-null parent, since the view is added to it by hand.
     */
    public static DependencyResolver inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the value returned here is the inflated
        // view itself rather than the parent.
        View view = inflater.inflate(R.layout.fragment_purchase, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast assumes the layout's top view is a FrameLayout. Each generic find result is
        // cast to the constructor's parameter type, so a view of the wrong class throws
        // ClassCastException here.
        return new DependencyResolver((FrameLayout) view, find(view, R.id.purchase_content), find(view, R.id.close),
                find(view, R.id.counter), CardItemBinding.bind(find(view, R.id.purchase_card_first)),
                CardItemBinding.bind(find(view, R.id.purchase_card_second)),
                CardItemBinding.bind(find(view, R.id.purchase_card_third)));
    }

    private static <T extends View> T find(View view, int id) {
        T child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            // The message names the missing view by its resource name rather than its numeric id,
            // which makes a layout mismatch easy to trace.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return child;
    }
}
