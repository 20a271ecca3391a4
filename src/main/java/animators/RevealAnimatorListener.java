package animators;

import android.animation.AnimatorListenerAdapter;

/**
 * The paywall's reveal animation listener (kind 1: the static paywall, PromoFragment); the
 * reveal needs nothing done when it ends.
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    /**
     * kind and target are only stored; no callback is overridden, so every animator event is
     * ignored.
     */
    public final int kind;
    public final Object target;

    public RevealAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
