/*
 * Handles the three buttons of the calm warning dialog, choosing behaviour by the integer kind
 * given at construction. Kind 0 only dismisses the dialog. Kind 1 logs "calm_ignore", dismisses,
 * and sends FOURTH to the parent fragment's view model. Any other kind logs "calm_proceed",
 * dismisses, and shows a new CalmFragment through the parent's fragment manager.
 */
package app.calm

import android.os.Bundle
import android.view.View
import app.speech.NoArgEvent
import app.speech.VerticalInputFragment
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

internal class CalmButtonListener(private val fragment: CalmWarningDialog, private val kind: Int):View.OnClickListener{
    override fun onClick(v: View?) {
        when (kind) {
            0->{
                fragment.dismiss()
            }
            1->{
                val context = fragment.requireContext()
                val bundle = Bundle()
                Timber.d("Track event %s, with params: %s", "calm_ignore", bundle.toString())
                FirebaseAnalytics.getInstance(context).logEvent("calm_ignore", bundle)
                fragment.dismiss()
                // The parent fragment must be both a CalmWarningCallback and a
                // VerticalInputFragment, or these casts throw ClassCastException.
                val callback = fragment.parentFragment as CalmWarningCallback
                (callback as VerticalInputFragment).viewModel.handleAction(
                    NoArgEvent.FOURTH)
            }
            else->{
                val context = fragment.requireContext()
                val bundle = Bundle()
                Timber.d("Track event %s, with params: %s", "calm_proceed", bundle.toString())
                FirebaseAnalytics.getInstance(context).logEvent("calm_proceed", bundle)
                fragment.dismiss()
                val callback = fragment.parentFragment as CalmWarningCallback
                (callback as VerticalInputFragment).apply {
                    CalmFragment().show(parentFragmentManager, null)
                }
            }
        }
    }

}
