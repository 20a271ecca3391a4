/*
 * A single click on the next or previous button moves the plot scale by 10. Mode 0 raises the
 * progress and any other mode lowers it through decrementProgress, and SeekBar keeps the result
 * within its range.
 */
package app.plot2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

public final class SeekStepClickListener implements View.OnClickListener {
    public final PlotFragment fragment;
    public final int mode;

    public SeekStepClickListener(PlotFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PlotFragment plotFragment = fragment;
                SeekBar seekBar = (SeekBar) plotFragment.binding.seekBar;
                seekBar.setProgress(((ProgressBar) seekBar).getProgress() + 10);
                break;
            default:
                fragment.decrementProgress();
                break;
        }
    }
}
