/*
 * Forwards each frame of a ValueAnimator to one of several view types, chosen by the kind code
 * given at construction. The target is cast to the type that kind expects, so a mismatched kind
 * and target throws ClassCastException on the first frame.
 */
package app.animation

import android.animation.ValueAnimator
import app.overlay2.OverlayView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.ralbelix.myheart.calm.CalmView
import S2.u_2
import widget.InvalidatingView

class AnimationUpdateListener(val kind: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(animation: ValueAnimator) {
		// Any kind outside 0 to 5 posts an invalidate on an InvalidatingView.
		when (kind) {
			0 -> (target as TabLayout).scrollTo(animation.animatedValue as Int, 0)
			1 -> (target as TextInputLayout).e1.k(animation.animatedValue as Float)
			2 -> (target as OverlayView).invalidate()
			3 -> {
				val value2 = animation.animatedValue as Float
				(target as CalmView).setScale(value2)
				target.invalidate()
			}
			4 -> {
				// Maps the animated fraction to an alpha; 0.5 gives 255 * 0.5 = 127.5, truncated
				// to 127.
				val alpha2 = (255 * (animation.animatedValue as Float)).toInt()
				(target as u_2).c.setAlpha(alpha2)
				target.d.setAlpha(alpha2)
				target.s.invalidate()
			}
			5 -> {
				val offset2 = animation.animatedValue as Float
				(target as BottomSheetBehavior<*>).i?.o(offset2)
			}
			else -> (target as InvalidatingView).postInvalidate()
		}
	}
}
