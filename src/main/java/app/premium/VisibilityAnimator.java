/*
 * Shows or hides a view with an animation based on four flags and a requested state, and acts only
 * when the visibility actually changes.
 */
package app.premium;

import android.view.View;
import android.view.animation.AnimationUtils;

public final class VisibilityAnimator {
    public androidx.appcompat.app.AppCompatActivity context;
    public boolean hasPendingShow;
    public boolean isAttached;
    public boolean isEnabled;
    public boolean isShown;
    public View view;

    public final void animate(View view, boolean z) {
        // Hides unless enabled, attached, shown or pending, and asked to show; e.g. enabled,
        // attached, isShown false, hasPendingShow true and z true shows the view.
        if (!this.isEnabled || !this.isAttached || !this.isShown && !this.hasPendingShow || !z) {
            // 8 is View.GONE; a view that is already gone is left alone, so the exit animation
            // does not play again.
            if (view.getVisibility() == 8) {
                return;
            }
            view.startAnimation(AnimationUtils.loadAnimation(this.context, 2130772000));
            view.setVisibility(8);
            return;
        }
        // 0 is View.VISIBLE; the enter animation runs only when the view was not already visible.
        if (view.getVisibility() == 0) {
            return;
        }
        view.startAnimation(AnimationUtils.loadAnimation(this.context, 2130771999));
        view.setVisibility(0);
    }
}
