/*
 * Reacts to edits in text fields on three screens, choosing the action from the kind set at
 * construction and casting host to the fragment type that kind requires. Kind 0 copies the text
 * into the export view model's fileName, kind 1 hands it to the DataFragment that contains the
 * DescriptionFragment host, and any other kind forwards every change to a VerticalInputFragment's
 * view model from onTextChanged.
 */
package app.export

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import app.input.DataFragment
import app.input.DescriptionFragment
import app.speech.UpdateDescription
import app.speech.VerticalInputFragment

/**
 * Text watcher shared by several screens. [kind] selects what happens with the text:
 * 0 updates the export file name, 1 hands the description to the parent [DataFragment],
 * any other value sends it to the vertical input screen.
 */
class FieldTextWatcher : TextWatcher {
    constructor(kind: Int, host: Fragment) : super() {
        this.kind = kind
        this.host = host
    }

    val kind: Int
    val host: Fragment

    private fun onEditableChanged(editable: Editable) {

    }

    private fun onTextEdited(onTextChanged: Int, before: Int, after: Int, s: CharSequence) {

    }

    private fun onTextInserted(start: Int, count: Int, before: Int, s: CharSequence) {

    }

    private fun onTextRemoved(start: Int, count: Int, before: Int, s: CharSequence) {

    }

    private fun onTextReplaced(onTextChanged: Int, before: Int, after: Int, s: CharSequence) {

    }

    private fun onTextCleared(start: Int, count: Int, before: Int, s: CharSequence) {

    }

    /**
     * Kinds 0 and 1 act once the edit is complete; other kinds return here because onTextChanged
     * already handled them.
     */
    override fun afterTextChanged(s: Editable?) {
        val t = kind
        if (t != 0) {
            if (t != 1) {
                return
            }
            val text = s!!
            // The host must be a DescriptionFragment nested in a DataFragment, or the casts throw.
            val h = (host as DescriptionFragment).parentFragment
            (h as DataFragment).setDescription(text.toString())
            return
        }
        if (s != null) {
            val v = s.toString()
            val g = host as ExportDataFragment
            // Writing only on a real change ends the loop with the fileName observer, which sets
            // the field's text.
            if (v != g.viewModel.fileName.value) {
                g.viewModel.fileName.value = v
            }
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        val t = kind
        when (t) {
            0 -> {
                return
            }
            1 -> {
                return
            }
            else -> {
                return
            }
        }
    }

    /**
     * Only kinds other than 0 and 1 act here, sending the full current text as an
     * UpdateDescription on each change; a null s throws at !!.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val t = kind
        when (t) {
            0 -> {
                return
            }
            1 -> {
                return
            }
            else -> {
                (host as VerticalInputFragment).viewModel.handleAction(UpdateDescription(s!!.toString()))
                return
            }
        }
    }
}
