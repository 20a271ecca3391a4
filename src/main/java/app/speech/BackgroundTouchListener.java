package app.speech;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;

/**
 * Touch listener that ends the waiting step on the first touch and consumes every touch.
 */
public final class BackgroundTouchListener implements View.OnTouchListener {
    public final wd.g_2 callback;
    public final OnboardingBackCallback onboardingBack;

    public BackgroundTouchListener(OnboardingBackCallback onboardingBackCallback, wd.h_2 cancellableTask) {
        this.callback = cancellableTask;
        this.onboardingBack = onboardingBackCallback;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        wd.g_2 callback = this.callback;
        // Skips resuming when the continuation is already finished, so repeated touches do
        // nothing.
        if (!callback.A()) {
            this.onboardingBack.setEnabled(false);
            callback.m(Unit.INSTANCE);
        }
        return true;
    }
}
