package app.speech

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.Observer
import androidx.fragment.app.Fragment
import com.ralbelix.myheart.statistics.Category
import app.intelligence.ErrorState
import app.intelligence.IntelligenceFragment
import app.intelligence.IntelligenceState
import app.intelligence.LoadingState
import app.intelligence.ResultState
import timber.log.Timber
// cut: waits for ResultsDialog (no file holds it: the junk-app warning dialog, layout junk_app_warning); restore when it compiles
// import app.results.ResultsDialog

/**
 * Observer shared by several screens; [kind] tells which screen [target] is.
 */
class ObserverHandler<T>(val target: Fragment, val kind: Int) : Observer<T> {

    /**
     * Casts below are unchecked against kind; a wrong pairing of kind, value type and fragment
     * throws ClassCastException at the first change.
     */
    override fun onChanged(value: T) {
        when (kind) {
            0 -> {
                val category = value as Category
                val target = target as VerticalInputFragment
                (target.binding.divider.background as GradientDrawable).apply {
                    // Three-stop gradient fades from transparent at both ends to the category
                    // color in the middle.
                    colors = intArrayOf(Color.TRANSPARENT, category.color, Color.TRANSPARENT)
                }
                target.binding.titleText.text = category.name
            }
            1 -> {
                val state = value as IntelligenceState
                val target = target as IntelligenceFragment
                when {
                    // Idle and loading are compared by equality against fixed instances; results
                    // and errors are matched by type.
                    state == LoadingState.idle -> {
                        val progressBar = target.binding.progressBar
                        // show() posts rather than runs directly, so the progress bar change happens
                        // on its next message loop pass, after pending layout.
                        progressBar.show()
                    }
                    state == LoadingState.loading -> {
                        val progressBar = target.binding.progressBar
                        progressBar.hide()
                        target.binding.setVisible(true)
                    }
                    state is ResultState -> {
                        target.adapter.apply {
                            // Items are replaced before refresh so the adapter never redraws
                            // against the old list.
                            items = state.items
                            refresh()
                        }
                        // hasItems only ever flips from false to true; an empty result later never
                        // clears it.
                        if (state.items.isNotEmpty() && !target.hasItems) {
                            target.hasItems = true
                        }
                        val progressBar = target.binding.progressBar
                        progressBar.hide()
                        target.binding.setVisible(false)
                    }
                    state is ErrorState -> {
                        // Errors are only logged; the list keeps whatever items it last showed.
                        Timber.d(state.throwable)
                        val progressBar = target.binding.progressBar
                        progressBar.hide()
                        target.binding.setVisible(false)
                    }
                }
            }
            // cut: waits for ResultsDialog (no file holds it: the junk-app warning dialog, layout junk_app_warning); restore when it compiles
            // else -> {
            //     val list = value as List<*>?
            //     val target = target as ResultsDialog
            //     // An empty or null list closes the dialog, but the code still falls through to
            //     // mark it loaded and set the items.
            //     if (list == null || list.isEmpty()) {
            //         target.close()
            //     }
            //     // scrollBinding may be null, in which case the loaded state is skipped.
            //     target.scrollBinding?.setLoaded()
            //     target.adapter.apply {
            //         items = list
            //         refresh()
            //     }
            // }
        }
    }
}
