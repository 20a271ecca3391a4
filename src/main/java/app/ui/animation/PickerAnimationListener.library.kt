package app.ui.animation

// Left out of the build (excluded-sources.txt), verbatim from the first commit: type 1, Material's AppBarLayout
// lift-elevation update listener that R8 merged into PickerAnimationListener; the served material runs its own.
// Type 0 (the number picker's scroll) stands in PickerAnimationListener.kt.

import android.animation.ValueAnimator
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.MaterialShapeDrawable
import app.util.LiftListeners

public class PickerAnimationListener(
    val target: Any,
    val type: Int,
    val source: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Only type 1 is handled; any other type does nothing.
        when (this.type) {
            1 -> {
                val appBarLayout = this.target as AppBarLayout
                // The animator must produce Float values, or this cast throws. The same value sets
                // the elevation of both source and foreground, so they stay in step.
                val progress = valueAnimator.animatedValue as Float
                (this.source as MaterialShapeDrawable).setElevation(progress)

                val foreground = appBarLayout.statusBarForeground
                // Only a MaterialShapeDrawable foreground follows the elevation; other drawables
                // are left unchanged.
                if (foreground is MaterialShapeDrawable) {
                    foreground.setElevation(progress)
                }

                val it = appBarLayout.liftOnScrollListeners.iterator()
                if (it.hasNext()) {
                    LiftListeners.update(it.next())
                    throw NullPointerException()
                }
            }
        }
    }
}
