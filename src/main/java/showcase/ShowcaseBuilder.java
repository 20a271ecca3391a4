package showcase;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.ViewGroup;

import app.overlay2.ListViewModel;
import app.overlay2.OverlaySequence;
import app.overlay2.OverlayStep;

/**
 * Builds the intro tour's overlay over an activity: the steps it shows in turn (addTargets), the colour it dims the
 * screen with, and the duration and interpolator of its fade in and out. run() lays the overlay
 * (app.overlay2.ListViewModel) over the activity's whole window and hands back the OverlaySequence that starts it,
 * shows its steps and finishes it.
 */
public final class ShowcaseBuilder {
    public final Activity activity;
    /**
     * Empty until addTargets, so run() before it gives a sequence with no steps.
     */
    public OverlayStep[] targets = new OverlayStep[0];
    public int color;
    public long duration;
    public TimeInterpolator interpolator;

    public ShowcaseBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces any earlier targets rather than adding to them; the varargs array is kept as
     * passed.
     */
    public final void addTargets(OverlayStep... targets) {
        this.targets = targets;
    }

    public final OverlaySequence run() {
        ListViewModel overlay = new ListViewModel(activity, color);
        // The decor view is the window's root, so the overlay lies over everything the activity
        // draws.
        return new OverlaySequence(overlay, targets, duration, interpolator, (ViewGroup) activity.getWindow().getDecorView());
    }
}
