package app.filter3;

import android.view.View;
import android.widget.SeekBar;

import com.ralbelix.extras.ui.plot.graph.Graph;

/**
 * Views and repeat speed shared by the hold-to-change progress buttons.
 */
public final class ProgressHoldState {

    /**
     * This is the divisor of the repeat delay. It restarts at 1 when a hold ends and grows with
     * each step while held.
     */
    public double speed;
    public SeekBar progressBar;
    public View frame;
    public View holdUpButton;
    public View holdDownButton;
    public Graph plot;

    /** Drops the listeners it set on the views, when their view hierarchy goes. */
    public final void removeOnChanged() {
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(null);
        }
        if (holdUpButton != null) {
            holdUpButton.setOnClickListener(null);
            holdUpButton.setOnLongClickListener(null);
        }
        if (holdDownButton != null) {
            holdDownButton.setOnClickListener(null);
            holdDownButton.setOnLongClickListener(null);
        }
    }
}
