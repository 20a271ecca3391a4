package sheets

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the date and time pickers: a fragment shown as a modal bottom sheet, so its view sits in
 * the sheet's CoordinatorLayout under a BottomSheetBehavior.
 */
open class BaseSheetFragment : BottomSheetDialogFragment()
