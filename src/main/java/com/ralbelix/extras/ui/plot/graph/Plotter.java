package com.ralbelix.extras.ui.plot.graph;

import android.widget.SeekBar;

/**
 * The drawing state of a {@link Graph}: the seek bar that sets how much of the time range is shown
 * (0 to its max, max = the whole range) and the extra label drawn over the plot.
 */
public final class Plotter {

    public final Graph graph;

    public SeekBar scaleBar;

    public String labelExtra;

    public Plotter(Graph graph) {
        this.graph = graph;
    }

    public final void setLabelExtra(String label) {
        labelExtra = label;
        // Only a redraw is needed, since Graph.onDraw reads the label each time.
        graph.invalidate();
    }

    /** The shown share of the whole time range, from the scale bar; all of it without a bar. */
    public final float visibleFraction() {
        // A max of 0 would divide by zero. Example: progress 25 of 100 shows a quarter of the
        // range; progress 0 still shows a hundredth.
        if (scaleBar == null || scaleBar.getMax() == 0) {
            return 1f;
        }
        // At least a hundredth of the range stays visible.
        return Math.max(0.01f, scaleBar.getProgress() / (float) scaleBar.getMax());
    }
}
