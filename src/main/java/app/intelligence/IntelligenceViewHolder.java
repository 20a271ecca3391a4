/*
 * Holds one of four intelligence list cards, chosen by which constructor ran and recorded in kind:
 * 0 a rating prompt, 1 a category graph card, 2 a pie chart card, 3 a plain view. Constructors
 * store the binding and listener and do one-time wiring and styling. bind then casts the stored
 * binding and the item to the types that match kind and fills the view. RatingClickListener reads
 * the stored listener back through this holder.
 */
package app.intelligence;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.MaterialColors;
import com.ralbelix.extras.ui.plot.graph.CategoryGraph;
import com.ralbelix.myheart.R;

import java.util.ArrayList;

import app.bridge.AlarmIdAllocator;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import app.click.ClickDispatcher;
// cut: waits for TextImageItem (no file holds it: the junk-app row of ResultsDialog) and ItemTextImageBinding (excluded-sources.txt); restore when it compiles
// import app.databinding.ItemTextImageBinding;
// import app.databinding.TextImageBinding;
// import app.items.TextImageItem;
import app.di.component.UserDataController;
import app.internal.utils.GraphDataHelper;
import app.ui.cards.ArrayListItem;
import categorybinding.CategoryCardBinding;
import app.util3.TypedHolder;
import app.internal.utils.CardUtils;
import app.list.ListItem;
import app.recycler.ListViewHolder;
import app.stat.CategoryStat;
import app.ui.cards.ListCardItem;
import app.viewmodel.ViewModelProviderFactory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IntelligenceViewHolder extends ListViewHolder {
	/**
	 * bind casts the item by this value, so an item of the wrong class for the holder's kind fails
	 * with a ClassCastException.
	 */
	public final int kind;
	/**
	 * Typed as Object because each kind stores a different binding class. bind casts it back per
	 * kind.
	 */
	public Object binding;
	public Object listener;

	public IntelligenceViewHolder(CategoryCardBinding binding, UserDataController data, CategoryFlyweight categories,
									ViewGroup parent, ModeSwitcher listener) {
		super((MaterialCardView) binding.primary);
		kind = 1;
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(listener, "listener");
		var root = (MaterialCardView) binding.primary;
		this.binding = binding;
		this.listener = listener;
		CardUtils.style(root, parent);
		// Highlight markers for the current user are added once here, not on each bind.
		GraphDataHelper.addHighlightMarkers(root.getContext(), data.getCurrentUser2(), categories, (CategoryGraph) binding.tertiary);
		((MaterialCardView) binding.secondary).setOnClickListener(new ClickDispatcher(9, this));
	}

	/**
	 * The rating prompt's click listeners are attached in bind, not here.
	 */
	public IntelligenceViewHolder(TypedHolder binding, AlarmIdAllocator ratingListener) {
		super((CardView) binding.primary);
		kind = 0;
		Intrinsics.checkNotNullParameter(ratingListener, "ratingListener");
		this.binding = binding;
		this.listener = ratingListener;
	}

	public IntelligenceViewHolder(ViewModelProviderFactory binding, ViewGroup parent, ModeSwitcher listener) {
		super((MaterialCardView) binding.card);
		kind = 2;
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(listener, "listener");
		var root = (MaterialCardView) binding.card;
		this.binding = binding;
		this.listener = listener;
		((View) binding.button).setOnClickListener(new ClickDispatcher(12, this));
		CardUtils.style(root, parent);
		var chart = (PieChart) binding.chart;
		chart.setUsePercentValues(true);
		chart.getDescription().setEnabled(false);
		chart.setDragDecelerationFrictionCoef(0.95F);
		chart.setDrawHoleEnabled(true);
		// Color 0 is fully transparent, so the hole shows the card behind it.
		chart.setHoleColor(0);
		var context = root.getContext();
		Intrinsics.checkNotNull(context);
		var color = MaterialColors.getColorOrNull(context, R.attr.holeColor);
		// Falls back to transparent when the theme does not define holeColor.
		chart.setTransparentCircleColor(color != null ? color : 0);
		chart.setTransparentCircleAlpha(110);
		chart.setHoleRadius(5.0F);
		chart.setTransparentCircleRadius(10.0F);
		chart.setDrawCenterText(true);
		chart.setRotationAngle(0.0F);
		chart.setRotationEnabled(false);
		chart.setHighlightPerTapEnabled(false);
		var legend = chart.getLegend();
		legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
		legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
		legend.setOrientation(Legend.LegendOrientation.VERTICAL);
		legend.setDrawInside(false);
		// The legend form size is 10 dp converted to pixels. For example, density 2.0 gives 20 px.
		legend.setFormSize(context.getResources().getDisplayMetrics().density * 10.0F);
		// Fallback legend text color used when the theme lacks text_color.
		int colorCyan = -16711681;
		color = MaterialColors.getColorOrNull(context, R.attr.text_color);
		legend.setTextColor(color != null ? color : colorCyan);
		legend.setEnabled(false);
		chart.setEntryLabelColor(Color.BLACK);
		chart.setEntryLabelTextSize(12.0F);
		chart.setEnabled(false);
	}

	public IntelligenceViewHolder(View itemView) {
		super(itemView);
		// No bind branch matches kind 3, so bind leaves this view as it is.
		kind = 3;
	}

	@Override
	public final void bind(ListItem item) {
		switch (kind) {
			case 0 -> {
				var this_ = (RatingPromptItem) item;
				var binding = (TypedHolder) this.binding;
				((ImageView) binding.secondary).setOnClickListener(new RatingClickListener(this, 0));
				((Button) binding.tertiary).setOnClickListener(new RatingClickListener(this, 1));
			}
			case 1 -> {
				var item_ = (ArrayListItem) item;
				Intrinsics.checkNotNullParameter(item_, "item");
				((CategoryGraph) ((CategoryCardBinding) this.binding).tertiary).setData(item_.items);
			}
			case 2 -> {
				var item_1 = (ListCardItem) item;
				Intrinsics.checkNotNullParameter(item_1, "item");
				var stats = (Iterable) item_1.items;
				// Entries and colors are both built in stats order, so each slice gets the color
				// of its own CategoryStat.
				var entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(stats, 10));
				for (CategoryStat stat : (Iterable<CategoryStat>) stats) {
					entries.add(new PieEntry(stat.value, stat.label));
				}
				var dataSet = new PieDataSet(entries, "");
				// resetColors clears the data set's default color list before the stats' colors
				// are set.
				dataSet.resetColors();
				dataSet.setSelectionShift(8.0F);
				var colors = new ArrayList(CollectionsKt.collectionSizeOrDefault(stats, 10));
				for (CategoryStat stat : (Iterable<CategoryStat>) stats) {
					colors.add(Integer.valueOf(stat.color));
				}
				dataSet.setColors(colors);
				var data = new PieData(dataSet);
				var binding = (ViewModelProviderFactory) this.binding;
				// PercentFormatter is used because the constructor turned on percent values for
				// this chart.
				data.setValueFormatter(new PercentFormatter((PieChart) binding.chart));
				data.setValueTextSize(16.0F);
				data.setDrawValues(true);
				var chart = (PieChart) binding.chart;
				chart.setData(data);
				// Forces a redraw with the new data.
				chart.invalidate();
			}
			// cut: waits for TextImageItem (no file holds it: the junk-app row of ResultsDialog) and ItemTextImageBinding (excluded-sources.txt); restore when it compiles
			// default -> {
			// 	var this_ = (TextImageItem) item;
			// 	// Stores the bound item in the listener field, which for this kind holds no click
			// 	// listener.
			// 	listener = this_;
			// 	var binding = (ItemTextImageBinding) (TextImageBinding) this.binding;
			// 	binding.setItem(this_);
			// }
		}
	}
}
