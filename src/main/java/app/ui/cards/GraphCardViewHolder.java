/*
 * Holds one graph card in a list and fills it from a GraphCardItem. Each of the two constructors
 * takes a different binding type and records which one in kind (0 for Jc_2, 1 for
 * GraphCardBinding). Each constructor attaches a ClickHandler to a clickable view and sizes the
 * card to the parent through CardLayouts.fitToParent. bind casts the stored binding back according
 * to kind, so kind and binding must stay paired. It then stores the item, sets the title and
 * rebuilds the graph from the item's series.
 */
package app.ui.cards;

import app.list.ListItem;
import app.recycler.ListViewHolder;

import graphbinding.GraphCardBinding;

import handlers.ClickHandler;

import app.intelligence.ModeSwitcher;

import plot.GraphItem;

import utils.CardLayouts;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.ads.Jc_2;
import com.google.android.material.card.MaterialCardView;
import com.ralbelix.extras.ui.plot.graph.Graph;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GraphCardViewHolder extends ListViewHolder {
    /**
     * Last item given to bind; it stays null until the first bind.
     */
    public GraphCardItem item;
    public final ModeSwitcher listener;
    public final int kind;
    public final Object binding;
    public final ViewGroup parent;

    public GraphCardViewHolder(Jc_2 binding, ViewGroup parent, ModeSwitcher listener) {
        super((MaterialCardView) binding.q);
        kind = 0;
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.parent = parent;
        this.listener = listener;
        // ClickHandler gets code 10 here and 11 in the other constructor, together with this
        // holder; here the listener sits on a MaterialCardView taken from the binding, there on
        // the clickableLayout row.
        ClickHandler clickListener = new ClickHandler(10, this);
        ((MaterialCardView) binding.L).setOnClickListener(clickListener);
        CardLayouts.fitToParent((MaterialCardView) binding.q, parent);
    }

    public GraphCardViewHolder(GraphCardBinding binding, ViewGroup parent, ModeSwitcher listener) {
        super((CardView) binding.root);
        kind = 1;
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.parent = parent;
        this.listener = listener;
        ClickHandler clickListener = new ClickHandler(11, this);
        ((LinearLayout) binding.clickableLayout).setOnClickListener(clickListener);
        CardLayouts.fitToParent((CardView) binding.root, parent);
    }

    @Override
    public final void bind(ListItem listItem) {
        // kind 1 means the GraphCardBinding constructor ran; kind 0 falls through to the Jc_2 path
        // below.
        if (kind != 0) {
            GraphCardItem item = (GraphCardItem) listItem;
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
            GraphCardBinding binding = (GraphCardBinding) this.binding;
            TextView textView = (TextView) binding.titleText;
            textView.setText(item.title);

            Graph graph = (Graph) binding.graph;
            // d() runs once before any b() call, and b() then takes each GraphItem in series
            // order; an empty series leaves only the d() call.
            graph.d();
            List<GraphItem> list = (List<GraphItem>) item.series;
            for (GraphItem graphItem : list) graph.b(graphItem);
            return;
        }
        GraphCardItem item = (GraphCardItem) listItem;
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        Jc_2 binding = (Jc_2) this.binding;
        TextView textView = (TextView) binding.M;
        textView.setText(item.title);

        Graph graph = (Graph) binding.K;
        graph.d();
        List<GraphItem> list = (List<GraphItem>) item.series;
        for (GraphItem graphItem : list) graph.b(graphItem);
    }
}
