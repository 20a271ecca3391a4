package animation;

import android.animation.ValueAnimator;

import com.ralbelix.myheart.calm.CalmView;

/**
 * Feeds an animator's value to the calm view: kind 1 (the resting beat) and kind 3 (the breathing session) set its
 * scale and redraw it.
 */
public final class ScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final CalmView view;

    public ScaleUpdater(int kind, CalmView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Other kinds leave the view untouched. The animated value must be a Float or the cast
        // throws.
        if (kind == 1 || kind == 3) {
            view.setScale((Float) animation.getAnimatedValue());
            view.invalidate();
        }
    }
}
