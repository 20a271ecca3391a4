/*
 * Moves a SeekBar by 10 per step while a hold button stays pressed; each run posts a new ticker
 * through a Handler on the current thread's looper. The shared ProgressHoldState carries the
 * speed, which grows each step and resets to 1 once the pressed-button condition fails.
 */
package app.filter3;

import android.os.Handler;

/**
 * Steps the progress while its hold button stays pressed and the other one is not,
 * re-posting itself after each step. Mode 0 steps down, any other mode steps up.
 */
public final class ProgressTicker implements Runnable {

    public final int mode;
    public final ProgressHoldState state;

    public ProgressTicker(ProgressHoldState state, int mode) {
        this.mode = mode;
        this.state = state;
    }


    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ProgressHoldState holdState = state;
                // Mode 0 lowers the progress while holdUpButton is pressed and holdDownButton is
                // not. The default branch raises it with the buttons swapped, and SeekBar clamps
                // the value to its range.
                if (holdState.holdUpButton.isPressed() && !holdState.holdDownButton.isPressed()) {
                    holdState.progressBar.setProgress(holdState.progressBar.getProgress() - 10);
                    // The delay is the smaller of 1000/speed and 50 ms: at speed 1 it is min(1000,
                    // 50) = 50. It drops below 50 only once speed passes 20, after about 95 steps
                    // at +0.2 here and 380 steps at +0.05 below.
                    new Handler().postDelayed(new ProgressTicker(holdState, 0), Math.min((int) (1000 / holdState.speed), 50));
                    holdState.speed += 0.2;
                } else {
                    holdState.speed = 1;
                }
                break;
            }
            default: {
                ProgressHoldState holdState = state;
                if (holdState.holdDownButton.isPressed() && !holdState.holdUpButton.isPressed()) {
                    holdState.progressBar.setProgress(holdState.progressBar.getProgress() + 10);
                    new Handler().postDelayed(new ProgressTicker(holdState, 1), Math.min((int) (1000 / holdState.speed), 50));
                    holdState.speed += 0.05;
                } else {
                    holdState.speed = 1;
                }
                break;
            }
        }
    }

}
