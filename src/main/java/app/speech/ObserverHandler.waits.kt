package app.speech

// Left out of the build (excluded-sources.txt): the app's branch cut from ObserverHandler, verbatim from the first
// commit (the class keeps a commented copy at the cut): the junk-app warning dialog's list (ResultsDialog, layout
// junk_app_warning: no file holds them). Restore it in ObserverHandler.kt when ResultsDialog is written, and delete it
// here.

import app.results.ResultsDialog

/**
 * Every kind takes the else branch, so target must be a ResultsDialog.
 */
class ObserverHandler<T>(val target: Fragment, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        when (kind) {
            else -> {
                // The value may be null; the cast allows it and the branch below handles it.
                val list = value as List<*>?
                val target = target as ResultsDialog
                // An empty or null list closes the dialog, but the code still falls through to
                // mark it loaded and set the items.
                if (list == null || list.isEmpty()) {
                    target.close()
                }
                // scrollBinding may be null, in which case the loaded state is skipped.
                target.scrollBinding?.setLoaded()
                target.adapter.apply {
                    // A null list is passed to the adapter as is.
                    items = list
                    refresh()
                }
            }
        }
    }
}
