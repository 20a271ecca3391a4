package app.ui.animation

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref
import mobi.obsario.view.HorizontalPickerView

/**
 * Dispatches on [type]: 0 scrolls a picker, 1 copies the animated elevation to an app bar, any
 * other value redraws the host's parent view.
 * Type 1 (Material's) is left out in PickerAnimationListener.library.kt, the other types in
 * PickerAnimationListener.waits.kt.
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
                picker.numberOffset -= (if (last != null) current - last else current)
                lastValue.element = current
                picker.layoutNumbers()
            }
        }
    }
}
