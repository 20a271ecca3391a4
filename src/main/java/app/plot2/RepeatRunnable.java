/*
 * Runs one step of held-button scale stepping. While the matching button is pressed and the other
 * is not, it moves the seek bar by 10, posts a new runnable of the same mode and raises
 * repeatSpeed. As soon as that check fails, it sets repeatSpeed back to 1 and posts nothing, which
 * ends the chain. Mode 0 steps back and any other mode steps forward.
 */
package app.plot2;

import app.binding.DependencyResolver;

import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;

public final class RepeatRunnable implements Runnable {
    public final PlotFragment fragment;
    public final int mode;

    public RepeatRunnable(PlotFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                PlotFragment plotFragment = fragment;
                DependencyResolver binding = plotFragment.binding;
                // Holding both buttons at once also ends the repeat.
                if (((ImageButton) binding.buttonPrevious).isPressed() && !((ImageButton) binding.buttonNext).isPressed()) {
                    plotFragment.decrementProgress();
                    // The new Handler uses the current thread's looper, so the next step runs on
                    // the same thread as this one.
                    Handler handler = new Handler();
                    RepeatRunnable runnable = new RepeatRunnable(plotFragment, 0);
                    double speed = plotFragment.repeatSpeed;
                    // Delay is min((int)(1000 / speed), 50) ms; speed 25 gives 40 ms, while any
                    // speed up to 20 gives 50 ms.
                    handler.postDelayed(runnable, Math.min((int) (1000 / speed), 50));
                    // Stepping back speeds up by 0.2 per step, four times faster than the 0.05
                    // used for stepping forward.
                    plotFragment.repeatSpeed += 0.2;
                    break;
                }
                plotFragment.repeatSpeed = 1.0;
                break;
            }
            default: {
                PlotFragment plotFragment = fragment;
                DependencyResolver binding = plotFragment.binding;
                if (((ImageButton) binding.buttonNext).isPressed() && !((ImageButton) binding.buttonPrevious).isPressed()) {
                    SeekBar seekBar = (SeekBar) plotFragment.binding.seekBar;
                    seekBar.setProgress(((ProgressBar) seekBar).getProgress() + 10);
                    Handler handler = new Handler();
                    RepeatRunnable runnable = new RepeatRunnable(plotFragment, 1);
                    double speed = plotFragment.repeatSpeed;
                    handler.postDelayed(runnable, Math.min((int) (1000 / speed), 50));
                    plotFragment.repeatSpeed += 0.05;
                    break;
                }
                plotFragment.repeatSpeed = 1.0;
                break;
            }
        }
    }
}
