/*
 * A DataFragment with no options menu and a hidden save button, which turns on the action bar's
 * home button instead.
 */
package app.input

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity

class NavigationFragment : DataFragment() {

    init {
        setHasOptionsMenu(false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inherited binding is only usable after super.onViewCreated has run.
        binding.saveButton.visibility = View.GONE
        with(requireActivity() as AppCompatActivity) {
            // The activity cast throws if the host is not an AppCompatActivity, and a missing
            // action bar is skipped.
            supportActionBar?.setHomeButtonEnabled(true)
        }
    }
}
