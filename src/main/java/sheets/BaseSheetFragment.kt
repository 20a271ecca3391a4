package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the date and time pickers and the filter sheet: a fragment shown as a modal bottom
 * sheet, so its view sits in the sheet's CoordinatorLayout under a BottomSheetBehavior.
 */
open class BaseSheetFragment : BottomSheetDialogFragment() {

    /** The sheet's view from the inflater and container alone (the filter sheet builds it so). */
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    /**
     * The saved state is dropped here. A subclass overriding neither method returns null and so
     * gets a sheet with no view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container)
}
