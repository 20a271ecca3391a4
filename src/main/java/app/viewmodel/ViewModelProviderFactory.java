package app.viewmodel;

import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of the stats pie card (layout 2131558536): the card, its header button and the pie
 * chart.
 */
public final class ViewModelProviderFactory {
    public final MaterialCardView card;
    public final View button;
    public final PieChart chart;

    /**
     * Holds only the view references it is given and does no lookup of its own.
     */
    public ViewModelProviderFactory(MaterialCardView card, View button, PieChart chart) {
        this.card = card;
        this.button = button;
        this.chart = chart;
    }
}
