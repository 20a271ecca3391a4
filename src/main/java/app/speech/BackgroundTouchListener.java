/*
 * Lets any touch end one waiting step: on a touch it disables the back callback and resumes the
 * stored continuation with Unit, unless that continuation has already completed.
 */
package app.speech;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

public final class BackgroundTouchListener implements View.OnTouchListener {
    public final CancellableContinuation callback;
    public final OnboardingBackCallback onboardingBack;

    public BackgroundTouchListener(OnboardingBackCallback onboardingBackCallback, CancellableContinuation cancellableTask) {
        this.callback = cancellableTask;
        this.onboardingBack = onboardingBackCallback;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CancellableContinuation callback = this.callback;
        // Skipping completed continuations makes later touches harmless, because resuming an
        // already resumed continuation would throw.
        if (!callback.isCompleted()) {
            this.onboardingBack.setEnabled(false);
            callback.resumeWith(Unit.INSTANCE);
        }
        // Returns true for every touch, so the view consumes the event even after the step is
        // over.
        return true;
    }
}
