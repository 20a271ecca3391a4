/*
 * Sets a bottom sheet's collapsed peek height to the measured height of its content view, once,
 * after layout.
 */
package pdfviewer

import android.view.View
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetLayoutListener(
        val anchorView: View,
        val owner: TimePickerFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Passes where the height is still 0 leave the listener registered, so it tries again on the
     * next layout. The parent must be a View carrying CoordinatorLayout params with a
     * BottomSheetBehavior; otherwise a failed cast or the explicit RuntimeException stops the app.
     */
    override fun onGlobalLayout() {
        // Wait until the view has been measured
        if (anchorView.height != 0) {
            val parent = anchorView.parent as View
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            if (params.behavior is BottomSheetBehavior<*>) {
                (params.behavior as BottomSheetBehavior<*>?)!!.peekHeight = anchorView.height
                (params.behavior as BottomSheetBehavior<*>?)!!.setGestureInsetBottomIgnored(false)
            } else {
                throw RuntimeException("can't find BottomSheetBehavior, please check if your View hierarchy is correct!")
            }
            // Removing the listener only after success keeps later layout passes from setting the
            // peek height again.
            anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

}
