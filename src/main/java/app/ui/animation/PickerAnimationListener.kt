package app.ui.animation

import android.animation.ValueAnimator
import android.view.View
import app.ui.content.ContentHolder
import app.ui.host.HostRef
import app.util.LiftListeners
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.MaterialShapeDrawable
import kotlin.jvm.internal.Ref
import mobi.obsario.view.HorizontalPickerView

/**
 * Dispatches on [type]: 0 scrolls a picker, 1 copies the animated elevation to an app bar, any
 * other value redraws the host's parent view.
 */
public class PickerAnimationListener(
    val target: Any,
    val type: Int,
    val source: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (this.type) {
            0 -> {
                val lastValue = this.target as Ref.ObjectRef<Float?>
                val picker = this.source as HorizontalPickerView.NumbersView

                val current = valueAnimator.animatedValue as Float
                // Before the first frame no value is stored, so the whole value counts as the
                // change: frames 0.3 then 0.7 scroll by 0.3 then 0.4.
                val last = lastValue.element

                // Move the picker by the change since the previous frame
                picker.scrollOffset -= (if (last != null) current - last else current)
                lastValue.element = current
                picker.refresh()
            }
            1 -> {
                val appBarLayout = this.target as AppBarLayout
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
            else -> {
                ((((target as HostRef).content as ContentHolder).view.parent) as View).invalidate()
            }
        }
    }
}
