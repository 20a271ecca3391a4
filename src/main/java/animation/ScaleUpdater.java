package animation;

import android.animation.ValueAnimator;

import com.ralbelix.myheart.calm.CalmView;

/**
 * Feeds an animator's value to the calm view: kind 1 sets its scale and redraws it.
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
        if (kind == 1) {
            view.setScale((Float) animation.getAnimatedValue());
            view.invalidate();
        }
    }
}
