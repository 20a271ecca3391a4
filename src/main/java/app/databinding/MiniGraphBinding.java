/*
 * Looks up the child views of a constraint layout by resource id and wraps three text views and a
 * graph view in one object. Each lookup runs only after the previous one found its view. The first
 * miss ends in a NullPointerException naming that view's resource. A barrier must also be present,
 * although it is not kept. bind and bindView perform the same lookups in the same order.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralbelix.myheart.intelligence.inner.view.MiniGraphView;

public final class MiniGraphBinding {

    /**
     * The view passed to bind or bindView, cast to ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final TextView firstText;
    public final MiniGraphView graph;
    public final TextView secondText;
    public final TextView thirdText;

    public MiniGraphBinding(ConstraintLayout rootView, TextView firstText,
                            MiniGraphView graph, TextView secondText,
                            TextView thirdText) {
        this.root = rootView;
        this.firstText = firstText;
        this.graph = graph;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public static MiniGraphBinding bind(View view) {
        // id is updated before each lookup. If the first text is found but the graph is not, id
        // still holds the graph's id when the exception is built.
        int id = 2131361995;
        TextView firstText = (TextView) ViewBindings.findChildViewById(view, 2131361995);
        if (firstText != null) {
            id = 2131362465;
            MiniGraphView graph = (MiniGraphView) ViewBindings.findChildViewById(view, 2131362465);
            if (graph != null) {
                id = 2131362894;
                TextView secondText = (TextView) ViewBindings.findChildViewById(view, 2131362894);
                if (secondText != null) {
                    id = 2131362933;
                    TextView thirdText = (TextView) ViewBindings.findChildViewById(view, 2131362933);
                    if (thirdText != null) {
                        id = 2131362936;
                        // The barrier is only checked for presence; the constructor has no slot
                        // for it.
                        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, 2131362936);
                        if (barrier != null) {
                            // A view that is not a ConstraintLayout throws ClassCastException
                            // here, after every lookup has succeeded.
                            return new MiniGraphBinding((ConstraintLayout) view, firstText, graph, secondText, thirdText);
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/name form of the missing id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same contract as bind: returns a binding or throws, naming the first missing view.
     */
    public static MiniGraphBinding bindView(View view) {
        int id = 2131361995;
        TextView firstText = (TextView) ViewBindings.findChildViewById(view, 2131361995);
        if (firstText != null) {
            id = 2131362465;
            MiniGraphView graph = (MiniGraphView) ViewBindings.findChildViewById(view, 2131362465);
            if (graph != null) {
                id = 2131362894;
                TextView secondText = (TextView) ViewBindings.findChildViewById(view, 2131362894);
                if (secondText != null) {
                    id = 2131362933;
                    TextView thirdText = (TextView) ViewBindings.findChildViewById(view, 2131362933);
                    if (thirdText != null) {
                        id = 2131362936;
                        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, 2131362936);
                        if (barrier != null) {
                            return new MiniGraphBinding((ConstraintLayout) view, firstText, graph, secondText, thirdText);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
