/*
 * Sets up a TouchTracker from the context and the creative ID, auction and taxonomy strings before
 * any touch arrives. Every intercepted touch is fed to it while touchBlocked is false.
 */
package app.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import tracking.TouchTracker;

/**
 * A {@link RelativeLayout} that passes intercepted touch events to a tracker unless touches are blocked.
 */
public final class TouchInterceptLayout extends RelativeLayout {

    public final TouchTracker touchHandler;
    /**
     * Starts false. While it is true, touches pass through without being tracked.
     */
    public boolean touchBlocked;

    public TouchInterceptLayout(Context context, String creativeId, String creativeAuction,
            String taxonomyRlsAt) {
        super(context);
        TouchTracker tracker = new TouchTracker(context);
        tracker.creativeId = creativeId;
        touchHandler = tracker;
        touchHandler.creativeAuction = creativeAuction;
        touchHandler.taxonomyRlsAt = taxonomyRlsAt;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchBlocked) {
            touchHandler.track(ev);
        }
        // Returning false never claims the gesture, so child views still receive every event and
        // the layout only observes.
        return false;
    }
}
