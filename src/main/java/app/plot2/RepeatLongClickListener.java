/*
 * On a long press of the next or previous button, it steps the scale once and then schedules a
 * RepeatRunnable that keeps stepping while the button stays held. Mode 0 steps forward by 10 and
 * schedules runnable mode 1. Any other mode steps back and schedules runnable mode 0.
 */
package app.plot2;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

public final class RepeatLongClickListener implements View.OnLongClickListener {
    public final PlotFragment fragment;
    public final int mode;

    public RepeatLongClickListener(PlotFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0: {
                PlotFragment plotFragment = fragment;
                SeekBar seekBar = (SeekBar) plotFragment.binding.seekBar;
                seekBar.setProgress(((ProgressBar) seekBar).getProgress() + 10);
                Handler handler = new Handler();
                RepeatRunnable runnable = new RepeatRunnable(plotFragment, 1);
                double speed = plotFragment.repeatSpeed;
                // The delay is min(1000 / speed, 50) ms: at speed 1 it is min(1000, 50) = 50, and
                // it only drops below 50 once speed passes 20.
                handler.postDelayed(runnable, Math.min((int) (1000 / speed), 50));
                break;
            }
            default: {
                PlotFragment plotFragment = fragment;
                plotFragment.decrementProgress();
                Handler handler = new Handler();
                RepeatRunnable runnable = new RepeatRunnable(plotFragment, 0);
                double speed = plotFragment.repeatSpeed;
                handler.postDelayed(runnable, Math.min((int) (1000 / speed), 50));
                break;
            }
        }
        // Returning true consumes the long press, so the click listener does not also fire.
        return true;
    }
}
