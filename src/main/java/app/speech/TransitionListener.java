/*
 * Listens to a transition animation between two pickers: when it ends it clears the touch listener
 * on the source picker's scroll view and runs onEnd; when it is cancelled it does the same for the
 * target picker and onCancel.
 */
package app.speech;

import android.animation.Animator;

import app.databinding.VerticalDataBindingBase;

import kotlin.jvm.functions.Function0;

public final class TransitionListener implements Animator.AnimatorListener {
    public final VerticalDataBindingBase fromPicker;
    public final Function0 onEnd;
    public final VerticalDataBindingBase toPicker;
    public final Function0 onCancel;

    public TransitionListener(VerticalDataBindingBase verticalDataBindingBase, Function0 action, VerticalDataBindingBase verticalDataBindingBase2, Function0 action2) {
        this.fromPicker = verticalDataBindingBase;
        this.onEnd = action;
        this.toPicker = verticalDataBindingBase2;
        this.onCancel = action2;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Removes any touch listener on that scroll view, so touches go back to the view's own
        // handling.
        this.toPicker.contentScroll.setOnTouchListener(null);
        Function0 action = this.onCancel;
        // Either action may be null, in which case only the listener is cleared.
        if (action != null) {
            action.invoke();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Android's Animator follows a cancel with onAnimationEnd, so after a cancel both scroll
        // views are cleared and both actions run.
        this.fromPicker.contentScroll.setOnTouchListener(null);
        Function0 action = this.onEnd;
        if (action != null) {
            action.invoke();
        }
    }

    /**
     * Repeat and start need no handling.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
