package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's small dialogs shown over a screen (the account profile): a dialog fragment
 * whose subclass builds its view from the inflater and container only.
 */
abstract class BaseFragment : DialogFragment() {
    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View

    /**
     * savedInstanceState is not passed on, so a subclass must read restored state elsewhere.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(inflater, container)
}
