package app.ui.cards;

import app.recycler.ListViewHolder;
import app.recycler.ViewHolderFactory;

import binding.ShownFlowCollector;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import categorybinding.CategoryCardBinding;

import app.di.component.UserDataController;

import app.viewmodel.ViewModelProviderFactory;

// cut: waits for GraphCardViewHolder (excluded-sources.txt; its GraphCardItem, ClickHandler, CardLayouts and graph card bindings no file holds); restore when it compiles
// import graphbinding.GraphCardBinding;

import app.intelligence.IntelligenceViewHolder;
import app.intelligence.ModeSwitcher;

import progress.IntelligenceProgressView;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.github.mikephil.charting.charts.PieChart;
// cut: waits for GraphCardViewHolder (excluded-sources.txt; its GraphCardItem, ClickHandler, CardLayouts and graph card bindings no file holds); restore when it compiles
// import com.google.android.gms.internal.ads.Jc_2;
import com.google.android.material.card.MaterialCardView;
import com.ralbelix.extras.ui.plot.graph.CategoryGraph;
// cut: waits for GraphCardViewHolder (excluded-sources.txt; its GraphCardItem, ClickHandler, CardLayouts and graph card bindings no file holds); restore when it compiles
// import com.ralbelix.extras.ui.plot.graph.Graph;
// import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the card view holder for each list view type, 0 through 5, with the layout's required
 * child views checked before a binding is made.
 */
public final class CardViewFactory implements ViewHolderFactory {
    public final ViewGroup root;
    public final ModeSwitcher listener;
    public final UserDataController data;
    public final CategoryFlyweight categories;

    public CardViewFactory(ViewGroup viewGroup, ModeSwitcher modeSwitcher, UserDataController userDataController, CategoryFlyweight categoryFlyweight) {
        this.root = viewGroup;
        this.listener = modeSwitcher;
        this.data = userDataController;
        this.categories = categoryFlyweight;
    }

    // Inflates the card layout for the given view type; a missing child view is reported by its resource name.
    @Override
    public final ListViewHolder createViewHolder(int storedPasswordNotFound, LayoutInflater inflater, ViewGroup parent) {
        ViewGroup root = this.root;
        Intrinsics.checkNotNullParameter(root, "$root");
        ModeSwitcher listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        UserDataController data = this.data;
        Intrinsics.checkNotNullParameter(data, "$data");
        CategoryFlyweight categories = this.categories;
        Intrinsics.checkNotNullParameter(categories, "$categories");
        // Type 0 is the period statistics card; each required child is looked up in turn, and
        // missingId always names the lookup that is about to run.
        if (storedPasswordNotFound == 0) {
            View inflatedView = inflater.inflate(2131558531, parent, false);
            // Set before each lookup, so when a lookup fails the id left here is the one reported
            // in the exception below.
            int missingId = 2131361938;
            // Some children are only checked for presence and never passed to the binding, but the
            // layout still has to contain them.
            if ((TextView) ViewBindings.findChildViewById(inflatedView, 2131361938) != null) {
                missingId = 2131361983;
                View view2 = ViewBindings.findChildViewById(inflatedView, 2131361983);
                if (view2 != null) {
                    missingId = 2131362142;
                    TextView view3 = (TextView) ViewBindings.findChildViewById(inflatedView, 2131362142);
                    if (view3 != null) {
                        missingId = 2131362390;
                        TextView view4 = (TextView) ViewBindings.findChildViewById(inflatedView, 2131362390);
                        if (view4 != null) {
                            missingId = 2131362392;
                            LinearLayout view5 = (LinearLayout) ViewBindings.findChildViewById(inflatedView, 2131362392);
                            if (view5 != null) {
                                missingId = 2131362393;
                                if ((TextView) ViewBindings.findChildViewById(inflatedView, 2131362393) != null) {
                                    missingId = 2131362600;
                                    TextView view7 = (TextView) ViewBindings.findChildViewById(inflatedView, 2131362600);
                                    if (view7 != null) {
                                        missingId = 2131362602;
                                        if ((LinearLayout) ViewBindings.findChildViewById(inflatedView, 2131362602) != null) {
                                            missingId = 2131362603;
                                            if ((TextView) ViewBindings.findChildViewById(inflatedView, 2131362603) != null) {
                                                missingId = 2131362628;

                                                TextView view10 = (TextView) ViewBindings.findChildViewById(inflatedView, 2131362628);

                                                if (view10 != null) {
                                                    missingId = 2131362630;

                                                    if ((LinearLayout) ViewBindings.findChildViewById(inflatedView, 2131362630) != null) {
                                                        missingId = 2131362633;

                                                        if ((TextView) ViewBindings.findChildViewById(inflatedView, 2131362633) != null) {
                                                            missingId = 2131362837;
                                                            TextView view13 = (TextView) ViewBindings.findChildViewById(inflatedView, 2131362837);
                                                            if (view13 != null) {
                                                                missingId = 2131362894;
                                                                TextView view15 = (TextView) ViewBindings.findChildViewById(inflatedView, 2131362894);
                                                                if (view15 != null) {
                                                                    missingId = 2131362954;
                                                                    TextView view16 = (TextView) ViewBindings.findChildViewById(inflatedView, 2131362954);
                                                                    if (view16 != null) {
                                                                        missingId = 2131362957;
                                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflatedView, 2131362957);
                                                                        if (linearLayout2 != null) {
                                                                            missingId = 2131362961;
                                                                            TextView view17 = (TextView) ViewBindings.findChildViewById(inflatedView, 2131362961);
                                                                            if (view17 != null) {
                                                                                // The layout root itself must be a MaterialCardView
                                                                                // or this cast throws ClassCastException.
                                                                                MaterialCardView materialCardView = (MaterialCardView) inflatedView;
                                                                                ShownFlowCollector binding = new ShownFlowCollector(materialCardView, view2, view3, view4, view5, view7, view10, view13, view15, view16, linearLayout2, view17);
                                                                                return new StatsViewHolder(binding);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup above returned null; the message carries the resource
            // entry name of that child view.
            String resourceName = inflatedView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else if (storedPasswordNotFound != 1) {
            // cut: waits for GraphCardViewHolder (excluded-sources.txt; its GraphCardItem, ClickHandler, CardLayouts and graph card bindings no file holds); restore when it compiles
            // if (storedPasswordNotFound != 2) {
                if (storedPasswordNotFound != 3) {
                    if (storedPasswordNotFound != 4) {
                        // Type 5 is the graph card with a toggle row; any other type that reaches
                        // this branch is rejected.
                        // cut: waits for GraphCardViewHolder (excluded-sources.txt; its GraphCardItem, ClickHandler, CardLayouts and graph card bindings no file holds); restore when it compiles
                        // if (storedPasswordNotFound == 5) {
                        //     View inflatedView = inflater.inflate(2131558535, parent, false);
                        //     // Starts at the title id because it is only overwritten when the graph
                        //     // or toggle lookup fails first.
                        //     int missingId = 2131362502;
                        //     Graph graph = (Graph) ViewFinder.findChildViewById(inflatedView, 2131362235);
                        //     if (graph != null) {
                        //         LinearLayout toggleLayout = (LinearLayout) ViewFinder.findChildViewById(inflatedView, 2131362326);
                        //         if (toggleLayout != null) {
                        //             TextView view = (TextView) ViewFinder.findChildViewById(inflatedView, 2131362502);
                        //             if (view != null) {
                        //                 CardView parentCardView = (CardView) inflatedView;
                        //                 GraphCardBinding binding = new GraphCardBinding(parentCardView, graph, toggleLayout, view, 9);
                        //                 return new GraphCardViewHolder(binding, root, listener);
                        //             }
                        //         } else {
                        //             missingId = 2131362326;
                        //         }
                        //     } else {
                        //         missingId = 2131362235;
                        //     }
                        //     String resourceName = inflatedView.getResources().getResourceName(missingId);
                        //     throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        // }
                        // View types above 5, or negative ones, end here; so do the graph card types
                        // 2 and 5 while their holder waits.
                        throw new IllegalArgumentException("Unknown type");
                    }

                    // Type 4 is the category graph card; the root card is passed twice to the
                    // binding, once as the root and once as the card.
                    View inflatedView = inflater.inflate(2131558532, parent, false);
                    MaterialCardView materialCardView = (MaterialCardView) inflatedView;
                    // The text child is checked only for presence; missingId defaults to it since
                    // that is the last lookup.
                    int missingId = 2131362894;
                    CategoryGraph categoryGraph = (CategoryGraph) ViewBindings.findChildViewById(inflatedView, 2131362786);
                    if (categoryGraph != null) {
                        if ((TextView) ViewBindings.findChildViewById(inflatedView, 2131362894) != null) {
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
                View toolbar = ViewBindings.findChildViewById(inflatedView, 2131362222);
                if (toolbar != null) {
                    MaterialCardView materialCardView2 = (MaterialCardView) inflatedView;
                    PieChart pieChart = (PieChart) ViewBindings.findChildViewById(inflatedView, 2131362591);
                    if (pieChart != null) {
                        if ((TextView) ViewBindings.findChildViewById(inflatedView, 2131362894) != null) {
                            ViewModelProviderFactory binding2 = new ViewModelProviderFactory(materialCardView2, toolbar, pieChart);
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
            // cut: waits for GraphCardViewHolder (excluded-sources.txt; its GraphCardItem, ClickHandler, CardLayouts and graph card bindings no file holds); restore when it compiles
            // }
            // cut: waits for GraphCardViewHolder (excluded-sources.txt; its GraphCardItem, ClickHandler, CardLayouts and graph card bindings no file holds); restore when it compiles
            // // Type 2 is the plain graph card; the root card is passed twice to the binding.
            // View inflatedView = inflater.inflate(2131558534, parent, false);
            // int missingId = 2131362502;
            // Graph graph = (Graph) ViewFinder.findChildViewById(inflatedView, 2131362235);
            // if (graph != null) {
            //     MaterialCardView materialCardView = (MaterialCardView) inflatedView;
            //     TextView view = (TextView) ViewFinder.findChildViewById(inflatedView, 2131362502);
            //     if (view != null) {
            //         Jc_2 jcBinding = new Jc_2(materialCardView, graph, materialCardView, view);
            //         return new GraphCardViewHolder(jcBinding, root, listener);
            //     }
            // } else {
            //     missingId = 2131362235;
            // }
            // String resourceName = inflatedView.getResources().getResourceName(missingId);
            // throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            Context context = parent.getContext();
            IntelligenceProgressView chart = new IntelligenceProgressView(context);
            return new StatsViewHolder(chart);
        }
    }
}
