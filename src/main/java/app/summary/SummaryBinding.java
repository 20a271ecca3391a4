/*
 * Binds the summary card layout to typed fields. inflate creates the view tree, and the private
 * constructor looks up each child by id, wrapping the five mini-graph rows in MiniGraphBinding.
 * Every lookup is required, so a layout without one of these ids fails at construction with a
 * NullPointerException that names the resource.
 */
package app.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.databinding.MiniGraphBinding;

import com.ralbelix.myheart.R;
import com.ralbelix.myheart.intelligence.inner.view.PillsView;

/**
 * View binding of the stats list's summary card (layout intelligence_summary): the systolic and
 * diastolic averages with their changes, the reading bars, the period spinner and one mini graph
 * row per further metric.
 */
public final class SummaryBinding {
    public final ConstraintLayout root;
    public final TextView primaryValue;
    public final TextView secondaryValue;
    public final TextView primaryChange;
    public final TextView secondaryChange;
    public final PillsView pills;
    public final Spinner periodSpinner;
    public final MiniGraphBinding pulse;
    public final MiniGraphBinding map;
    public final MiniGraphBinding pp;
    public final MiniGraphBinding firstOptionalRow;
    public final MiniGraphBinding secondOptionalRow;

    /**
     * Only inflate calls this, so root is always the inflated layout's root cast to
     * ConstraintLayout.
     */
    private SummaryBinding(ConstraintLayout root) {
        this.root = root;
        this.primaryValue = find(root, R.id.summary_primary_value);
        this.secondaryValue = find(root, R.id.summary_secondary_value);
        this.primaryChange = find(root, R.id.summary_primary_change);
        this.secondaryChange = find(root, R.id.summary_secondary_change);
        this.pills = find(root, R.id.summary_pills);
        this.periodSpinner = find(root, R.id.summary_period);
        this.pulse = MiniGraphBinding.bind(find(root, R.id.summary_pulse));
        this.map = MiniGraphBinding.bind(find(root, R.id.summary_map));
        this.pp = MiniGraphBinding.bind(find(root, R.id.summary_pp));
        this.firstOptionalRow = MiniGraphBinding.bind(find(root, R.id.summary_first_optional));
        this.secondOptionalRow = MiniGraphBinding.bind(find(root, R.id.summary_second_optional));
    }

    /**
     * The method is generic over the caller's field type. An id bound to a different view class
     * throws ClassCastException at the assignment in the constructor, not here.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself rather than the
        // parent. When attaching is requested, the root is added afterward, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.intelligence_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SummaryBinding((ConstraintLayout) root);
    }
}
