/*
 * Inflates the premium_item card layout and looks up its six child views once into final fields,
 * so callers reach them through the binding instead of searching the view tree. inflate builds the
 * root detached and attaches it itself only when asked. Construction throws a NullPointerException
 * naming the resource if any expected child id is missing from the layout.
 */
package app.offer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ralbelix.myheart.R;

/**
 * View binding of one purchase option card (layout premium_item): title, description, price, the
 * ad-free period of the rewarded ad, the restore hint and the buy button.
 */
public final class PremiumItemBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView priceText;
    public final TextView periodText;
    public final TextView restoreText;
    public final Button actionButton;

    private PremiumItemBinding(ConstraintLayout root) {
        this.root = root;
        this.titleText = find(root, R.id.premium_item_title);
        this.descriptionText = find(root, R.id.premium_item_description);
        this.priceText = find(root, R.id.premium_item_price);
        this.periodText = find(root, R.id.premium_item_period);
        this.restoreText = find(root, R.id.premium_item_restore);
        this.actionButton = find(root, R.id.premium_item_button);
    }

    /**
     * The generic return lets each field receive its own view class without a cast at the call
     * site; a mismatched class surfaces as a ClassCastException at that field's assignment.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public static PremiumItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the card root rather than the
        // parent, which the ConstraintLayout cast below relies on; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.premium_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PremiumItemBinding((ConstraintLayout) root);
    }
}
