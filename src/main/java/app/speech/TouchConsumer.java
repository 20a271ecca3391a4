package app.speech;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch by returning true; the read of the state field has no effect.
 */
public final class TouchConsumer implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // cut: waits for FilterSuspendKt.state (a static int of the tour's file class; no file holds it)
        // int state = FilterSuspendKt.state;
        return true;
    }
}
