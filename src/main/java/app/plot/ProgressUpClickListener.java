/*
 * Single-click counterpart of the long-click listener: mode 0 adds 10 to the hold state's bar,
 * other modes subtract 10, and nothing is scheduled afterwards.
 */
package app.plot;

import android.view.View;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressUpClickListener implements View.OnClickListener {
    public final int mode;
    public final GraphFragment owner;

    public ProgressUpClickListener(GraphFragment graphFragment, int mode) {
        this.mode = mode;
        this.owner = graphFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                GraphFragment graphFragment = this.owner;
                Intrinsics.checkNotNullParameter(graphFragment, "this$0");
                // mediator is set in injectOnce, and its progressBar must be non-null when a click
                // arrives.
                ProgressBar progressBar = graphFragment.mediator.progressBar;
                progressBar.setProgress(progressBar.getProgress() + 10);
                return;
            default:
                GraphFragment graphFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(graphFragment2, "this$0");
                ProgressBar progressBar2 = graphFragment2.mediator.progressBar;
                // ProgressBar clamps at zero, so 5 - 10 ends at 0.
                progressBar2.setProgress(progressBar2.getProgress() - 10);
                return;
        }
    }
}
