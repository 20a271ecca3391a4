package app.premium;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.view.View;

import app.purchase.PurchaseFragment;
import w1.b0_2;
import w1.g0_2;
import w1.l0_2;

/**
 * One listener type covering several animation callbacks; kind picks the behaviour, and target and
 * payload change meaning with it.
 */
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

    /**
     * Kind 3 tracks running animators: added on start, removed on end, in both the map and the
     * transition's list.
     */
    public SwitchingAnimatorListener(c3.o_2 transition, x.e_2 runningAnimators) {
        this.kind = 3;
        this.payload = transition;
        this.target = runningAnimators;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            // Only kind 4 reacts to cancel; others use the adapter default.
            case 4:
                ((b0_2) this.target).b();
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                cc.k_2.f(animator, "animation");
                ((PremiumFragment) this.target).finishDismiss();
                // The follow-up runnable is optional and runs only after the fragment has finished
                // dismissing.
                Runnable runnable = (Runnable) this.payload;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 1:
                cc.k_2.f(animator, "animation");
                ((PurchaseFragment) this.target).finishDismiss();
                Runnable afterDismiss = (Runnable) this.payload;
                if (afterDismiss != null) {
                    afterDismiss.run();
                    return;
                }
                return;
            case 2:
                super.onAnimationEnd(animator);
                ((View) this.target).animate().translationX(0.0f).translationY(0.0f).alpha(1.0f).setDuration(((Application) this.payload).getResources().getInteger(android.R.integer.config_longAnimTime)).setListener(null);
                return;
            case 3:
                ((x.e_2) this.target).remove(animator);
                ((c3.o_2) this.payload).W.remove(animator);
                return;
            case 4:
                ((b0_2) this.target).a();
                return;
            default:
                l0_2 insetsAnimation = (l0_2) this.target;
                insetsAnimation.a.d(1.0f);
                g0_2.e((View) this.payload, insetsAnimation);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 3:
                ((c3.o_2) this.payload).W.add(animator);
                return;
            case 4:
                ((b0_2) this.target).c();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
