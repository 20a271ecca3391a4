/*
 * Click handler used by a SummaryCardView for both its expand button (mode 0) and its detail panel
 * (any other mode); it shows or hides the panel with a circular reveal centred on the button. It
 * writes the shown state into the card's model, so SummaryCardView.setModel can restore the panel
 * without animating.
 */
package app.chart2;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

import animation.IndexedAnimatorListener;

public final class RevealClickListener implements View.OnClickListener {

    public final int mode; public final SummaryCardView row;

    public RevealClickListener(SummaryCardView row, int mode) {
        this.mode = mode; this.row = row;
    }

    @Override
    public void onClick(View v) {

        // Always true. Mode 0 uses it as the shown state and other modes use its negation.
        boolean clipOutBounds = true;

        switch (mode) {
            case 0:

                // The model and clickability change before animating, so a rebind during the
                // animation already sees the new state. row.model must be set first or this
                // throws.
                row.model.isHelpShown = clipOutBounds;
                row.detailPanel.setClickable(clipOutBounds);

                try {
                    // Try to create the circular reveal animation
                    int cx = (int) (row.detailPanel.getWidth() - row.expandButton.getWidth() / 2f);
                    int cy = (int) (row.expandButton.getHeight() / 2f);
                    float finalRadius = (float) Math.hypot(row.detailPanel.getWidth(), row.detailPanel.getHeight());

                    Animator anim = ViewAnimationUtils.createCircularReveal(row.detailPanel, cx, cy, 0, finalRadius);
                    anim.setDuration(500);

                    // Made visible before start so the growing clip is drawn.
                    row.detailPanel.setVisibility(View.VISIBLE);
                    anim.start();

                } catch (IllegalStateException e) {
                    row.detailPanel.setVisibility(View.INVISIBLE);
                    row.detailPanel.setClickable(!clipOutBounds);
                    row.model.isHelpShown = !clipOutBounds;
                }

                break;

            default:
                try {
                    row.model.isHelpShown = !clipOutBounds;
                    row.detailPanel.setClickable(!clipOutBounds);

                    // Try to create the circular hide animation
                    int cx = (int) (row.detailPanel.getWidth() - row.expandButton.getWidth() / 2f);
                    int cy = (int) (row.expandButton.getHeight() / 2f);
                    float finalRadius = (float) Math.hypot(row.detailPanel.getWidth(), row.detailPanel.getHeight());

                    // Same centre and radius as the reveal, run from full radius down to 0. The
                    // panel stays VISIBLE in this path; only the catch sets INVISIBLE directly.
                    Animator anim = ViewAnimationUtils.createCircularReveal(row.detailPanel, cx, cy, finalRadius, 0f);
                    anim.setDuration(500);

                    anim.addListener(new IndexedAnimatorListener(10, this));
                    anim.start();

                } catch (IllegalStateException e) {
                    row.detailPanel.setVisibility(View.INVISIBLE);
                    row.detailPanel.setClickable(!clipOutBounds);
                    row.model.isHelpShown = !clipOutBounds;
                }

                break;
        }

    }

}
