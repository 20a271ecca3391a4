package app.ui.animation

// Left out of the build (excluded-sources.txt), verbatim from the first commit: the default type, which redraws the
// host's parent view; it waits for app.ui.host.HostRef and app.ui.content.ContentHolder (missing).
// Type 0 (the number picker's scroll) stands in PickerAnimationListener.kt.

import android.animation.ValueAnimator
import android.view.View
import app.ui.content.ContentHolder
import app.ui.host.HostRef

public class PickerAnimationListener(
    val target: Any,
    val type: Int,
    val source: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The only branch is else, so every type value redraws. A null parent fails the cast to
        // View and throws, so the view must be attached.
        when (this.type) {
            else -> {
                ((((target as HostRef).content as ContentHolder).view.parent) as View).invalidate()
            }
        }
    }
}
