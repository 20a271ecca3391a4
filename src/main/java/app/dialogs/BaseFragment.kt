package app.dialogs

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Base of the calm-down screens (the pre-check warning and the breathing screen): a dialog over
 * the whole window, whose layout lays itself out inside the system bars.
 */
open class BaseFragment : DialogFragment() {
    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, once the dialog has a window. With no dialog or window
        // nothing is resized.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
