/*
 * Waits for a number change on any of several pickers. The first change detaches this listener
 * from every picker in the list, disables the back callback and resumes the continuation with
 * Unit.
 */
package app.speech;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

import mobi.obsario.view.HorizontalPickerView;
import mobi.obsario.view.OnNumberChangedListener;

public final class PickerListener implements OnNumberChangedListener {
    public final List pickers;
    public final OnboardingBackCallback onboardingState;
    public final CancellableContinuation continuation;

    public PickerListener(List list, OnboardingBackCallback onboardingState, CancellableContinuation cancellableTask) {
        this.pickers = list;
        this.onboardingState = onboardingState;
        this.continuation = cancellableTask;
    }

    @Override // mobi.obsario.view.OnNumberChangedListener
    public final void onNumberChanged(float f) {
        List list = this.pickers;
        Iterator it = list.iterator();
        // Detaching from all pickers before resuming keeps a later change on any picker from
        // resuming the continuation a second time.
        while (it.hasNext()) {
            ((HorizontalPickerView) it.next()).listeners.remove(this);
        }
        this.onboardingState.setEnabled(false);
        // The picked value f is not used; only the fact that a number changed matters.
        this.continuation.resumeWith(Unit.INSTANCE);
    }

}
