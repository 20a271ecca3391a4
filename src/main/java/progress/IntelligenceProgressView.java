/*
 * Builds the stats progress card's whole view tree once in the constructor: a colour bar, two
 * titles and one row per entry of LABELS. setModel is then called for each item to fill that tree
 * again. The rows, values and differences arrays share their index with LABELS, and setModel reads
 * its item's values into an array in that same order. Adding a value means adding it in the same
 * place in both LABELS and setModel's array.
 */
package progress;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.cards.IntelligenceProgressCardItem;
import app.ui.cards.ValueWithDifference;

import com.ralbelix.myheart.R;

/**
 * A stats progress card: its two titles over one row per value (systolic, diastolic, pulse, mean
 * arterial pressure, pulse pressure, weight), each value with its difference, and a bar in the
 * card's category colour. Rows whose value is missing are hidden.
 */
public final class IntelligenceProgressView extends LinearLayout {
    /**
     * The length of LABELS sizes the three per-row arrays below. Its order must match setModel's
     * items array, or a value would be shown under another row's label.
     */
    private static final int[] LABELS = {R.string.stats_value_systolic, R.string.stats_value_diastolic,
            R.string.stats_value_pulse, R.string.stats_value_map, R.string.stats_value_pp, R.string.stats_value_weight};

    private final View categoryBar;
    private final TextView title1;
    private final TextView title2;
    /**
     * Three parallel arrays indexed by row: row i holds values[i] and differences[i], and hiding
     * rows[i] hides both.
     */
    private final View[] rows = new View[LABELS.length];
    private final TextView[] values = new TextView[LABELS.length];
    private final TextView[] differences = new TextView[LABELS.length];

    public IntelligenceProgressView(Context context) {
        super(context);
        // Density turns dp into pixels. For example, density 2.0 gives 24 px of padding, a 520 px
        // card width and an 8 px colour bar.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        setOrientation(VERTICAL);
        setPadding(padding, padding, padding, padding);
        // Cards of a chart sit side by side in its carousel, each of the same width.
        setLayoutParams(new RecyclerView.LayoutParams((int) (260 * density), ViewGroup.LayoutParams.WRAP_CONTENT));

        categoryBar = new View(context);
        addView(categoryBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (4 * density)));
        title1 = new TextView(context);
        title1.setTypeface(Typeface.DEFAULT_BOLD);
        title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(title1);
        title2 = new TextView(context);
        title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(title2);
        for (int i = 0; i < LABELS.length; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            // With zero width and weight 1, the label takes all the spare width, so each row's
            // value and difference sit at its right end.
            row.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
            values[i] = new TextView(context);
            values[i].setTypeface(Typeface.DEFAULT_BOLD);
            values[i].setPadding(padding, 0, padding, 0);
            row.addView(values[i]);
            differences[i] = new TextView(context);
            row.addView(differences[i]);
            rows[i] = row;
            addView(row);
        }
    }

    public final void setModel(IntelligenceProgressCardItem item) {
        categoryBar.setBackgroundColor(item.categoryColor);
        title1.setText(item.title1);
        title2.setText(item.title2);
        ValueWithDifference[] items = {item.systolic, item.diastolic, item.pulse, item.map, item.pp, item.weight};
        for (int i = 0; i < items.length; i++) {
            ValueWithDifference value = items[i];
            // GONE, rather than INVISIBLE, frees the row's space. A hidden row keeps the text of
            // the last item that had the value, since only visible rows are written.
            rows[i].setVisibility(value == null ? GONE : VISIBLE);
            if (value != null) {
                values[i].setText(value.formatValue());
                int sign = value.signum();
                // Only a positive signum adds a leading "+". For 0 or -1, the text is shown
                // exactly as formatDifferenceWithPercent returns it.
                differences[i].setText((sign > 0 ? "+" : "") + value.formatDifferenceWithPercent());
            }
        }
    }
}
