package app.filter3;

import android.view.View;
import android.widget.SeekBar;

import app.delegates.AnalyticsModule;

import com.ralbelix.extras.ui.plot.graph.Graph;

/**
 * Views and repeat speed shared by the hold-to-change progress buttons.
 */
public final class ProgressHoldState {

    public static AnalyticsModule sharedListener;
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

}
