/*
 * Runs one of three end-of-animation actions, chosen by kind. Kind 0 calls dismissSelf on a
 * PromoFragment and kind 1 calls finishDismiss on a PurchaseFragment, each then running the
 * payload Runnable if one was given. Kind 2 animates the target View back to no translation and
 * full opacity. Start and cancel events get only the adapter's default handling, and an end event
 * for any other kind does nothing.
 */
package app.premium;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.view.View;

import app.purchase.PurchaseFragment;

public final class SwitchingAnimatorListener extends AnimatorListenerAdapter {
    // selects which of the merged listener behaviours this instance runs
    public final int kind;
    public final Object target;
    public final Object payload;

    public SwitchingAnimatorListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
                ((PromoFragment) this.target).dismissSelf();
                // The payload runs only after dismissSelf returns; a null payload is allowed.
                Runnable runnable = (Runnable) this.payload;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
                ((PurchaseFragment) this.target).finishDismiss();
                Runnable afterDismiss = (Runnable) this.payload;
                if (afterDismiss != null) {
                    afterDismiss.run();
                    return;
                }
                return;
            case 2:
                // The restore lasts config_longAnimTime, read through the payload Application.
                // setListener(null) is needed because a ViewPropertyAnimator keeps its listener
                // across animations; without it this listener would run again when the restore
                // ends and start the restore anew.
                super.onAnimationEnd(animator);
                ((View) this.target).animate().translationX(0.0f).translationY(0.0f).alpha(1.0f).setDuration(((Application) this.payload).getResources().getInteger(android.R.integer.config_longAnimTime)).setListener(null);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
