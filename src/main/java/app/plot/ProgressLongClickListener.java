/*
 * Long-click handler for the progress buttons: mode 0 raises the hold state's bar by 10 and other
 * modes lower it by 10. Each then posts a ProgressTicker for the same hold state, carrying 1 or 0
 * respectively, after a delay derived from speed.
 */
package app.plot;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

import app.filter3.ProgressHoldState;
import app.filter3.ProgressTicker;

public final class ProgressLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final GraphFragment owner;

    public ProgressLongClickListener(GraphFragment graphFragment, int mode) {
        this.mode = mode;
        this.owner = graphFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                GraphFragment graphFragment = this.owner;
                Intrinsics.checkNotNullParameter(graphFragment, "this$0");
                ProgressHoldState mediator = graphFragment.mediator;
                ProgressBar progressBar = mediator.progressBar;
                // ProgressBar clamps setProgress to its range, e.g. 95 + 10 on a bar with max 100
                // ends at 100.
                progressBar.setProgress(progressBar.getProgress() + 10);
                // The delay is the smaller of 1000/speed ms and 50 ms: speed 1.0 gives 1000 vs 50,
                // so 50 ms; speed 40 gives 25 ms. Speed 0 makes the quotient infinite, which casts
                // to Integer.MAX_VALUE, so still 50.
                new Handler().postDelayed(new ProgressTicker(mediator, 1), Math.min((int) (1000.0d / mediator.speed), 50));
                // Returning true consumes the long click, so no plain click follows.
                return true;
            default:
                GraphFragment graphFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(graphFragment2, "this$0");
                ProgressHoldState mediator2 = graphFragment2.mediator;
                ProgressBar progressBar2 = mediator2.progressBar;
                progressBar2.setProgress(progressBar2.getProgress() - 10);
                new Handler().postDelayed(new ProgressTicker(mediator2, 0), Math.min((int) (1000.0d / mediator2.speed), 50));
                return true;
        }
    }
}
