package app.ui.cards;

// Left out of the build (excluded-sources.txt): the app's view types cut from CardViewFactory.createViewHolder,
// verbatim from the first commit (the class keeps a commented copy at each cut): type 2, the plain graph card, and
// type 5, the graph card with a toggle row (wait for app/ui/cards/GraphCardViewHolder.java and the graph card bindings
// no file holds: Jc_2, GraphCardBinding). The branch stands here whole, with the category graph card of type 4 and
// the pie chart card of type 3 that the class keeps. Restore a type in CardViewFactory.java when what
// it waits for compiles, and delete it here.

import graphbinding.GraphCardBinding;
import app.internal.utils.ViewFinder;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import com.google.android.gms.internal.ads.Jc_2;
import com.google.android.material.card.MaterialCardView;
import com.ralbelix.extras.ui.plot.graph.Graph;

public final class CardViewFactory implements ViewHolderFactory {
    public final ListViewHolder createViewHolder(int storedPasswordNotFound, LayoutInflater inflater, ViewGroup parent) {
        } else if (storedPasswordNotFound != 1) {
            if (storedPasswordNotFound != 2) {
                if (storedPasswordNotFound != 3) {
                    if (storedPasswordNotFound != 4) {
                        // Type 5 is the graph card with a toggle row; any other type that reaches
                        // this branch is rejected.
                        if (storedPasswordNotFound == 5) {
                            View inflatedView = inflater.inflate(2131558535, parent, false);
                            // Starts at the title id because it is only overwritten when the graph
                            // or toggle lookup fails first.
                            int missingId = 2131362502;
                            Graph graph = (Graph) ViewFinder.findChildViewById(inflatedView, 2131362235);
                            if (graph != null) {
                                LinearLayout toggleLayout = (LinearLayout) ViewFinder.findChildViewById(inflatedView, 2131362326);
                                if (toggleLayout != null) {
                                    TextView view = (TextView) ViewFinder.findChildViewById(inflatedView, 2131362502);
                                    if (view != null) {
                                        CardView parentCardView = (CardView) inflatedView;
                                        GraphCardBinding binding = new GraphCardBinding(parentCardView, graph, toggleLayout, view, 9);
                                        return new GraphCardViewHolder(binding, root, listener);
                                    }
                                } else {
                                    missingId = 2131362326;
                                }
                            } else {
                                missingId = 2131362235;
                            }
                            String resourceName = inflatedView.getResources().getResourceName(missingId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                        // View types above 5, or negative ones, end here.
                        throw new IllegalArgumentException("Unknown type");
                    }

                    // Type 4 is the category graph card; the root card is passed twice to the
                    // binding, once as the root and once as the card.
                    View inflatedView = inflater.inflate(2131558532, parent, false);
                    MaterialCardView materialCardView = (MaterialCardView) inflatedView;
                    // The text child is checked only for presence; missingId defaults to it since
                    // that is the last lookup.
                    int missingId = 2131362894;
                    CategoryGraph categoryGraph = (CategoryGraph) ViewFinder.findChildViewById(inflatedView, 2131362786);
                    if (categoryGraph != null) {
                        if ((TextView) ViewFinder.findChildViewById(inflatedView, 2131362894) != null) {
                            CategoryCardBinding binding = new CategoryCardBinding(materialCardView, materialCardView, categoryGraph, 20);
                            return new IntelligenceViewHolder(binding, data, categories, root, listener);
                        }
                    } else {
                        missingId = 2131362786;
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
                }
                // Type 3 is the pie chart card built on a MaterialCardView root.
                View inflatedView = inflater.inflate(2131558536, parent, false);
                int missingId = 2131362894;
                View toolbar = ViewFinder.findChildViewById(inflatedView, 2131362222);
                if (toolbar != null) {
                    MaterialCardView materialCardView2 = (MaterialCardView) inflatedView;
                    PieChart pieChart = (PieChart) ViewFinder.findChildViewById(inflatedView, 2131362591);
                    if (pieChart != null) {
                        if ((TextView) ViewFinder.findChildViewById(inflatedView, 2131362894) != null) {
                            ViewModelProviderFactory binding2 = new ViewModelProviderFactory(materialCardView2, toolbar, pieChart, 23);
                            return new IntelligenceViewHolder(binding2, root, listener);
                        }
                    } else {
                        missingId = 2131362591;
                    }
                } else {
                    missingId = 2131362222;
                }
                String resourceName = inflatedView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Type 2 is the plain graph card; the root card is passed twice to the binding.
            View inflatedView = inflater.inflate(2131558534, parent, false);
            int missingId = 2131362502;
            Graph graph = (Graph) ViewFinder.findChildViewById(inflatedView, 2131362235);
            if (graph != null) {
                MaterialCardView materialCardView = (MaterialCardView) inflatedView;
                TextView view = (TextView) ViewFinder.findChildViewById(inflatedView, 2131362502);
                if (view != null) {
                    Jc_2 jcBinding = new Jc_2(materialCardView, graph, materialCardView, view);
                    return new GraphCardViewHolder(jcBinding, root, listener);
                }
            } else {
                missingId = 2131362235;
            }
            String resourceName = inflatedView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
