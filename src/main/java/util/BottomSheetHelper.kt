package util

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The behaviour of the modal sheet a fragment's root view sits in (its parent, the dialog's sheet). */
object BottomSheetHelper {
    /**
     * The root must already sit in the sheet: a null parent fails the cast, and a parent without a
     * BottomSheetBehavior makes from throw.
     */
    @JvmStatic
    fun behaviorOf(root: View): BottomSheetBehavior<View> = BottomSheetBehavior.from(root.parent as View)
}
