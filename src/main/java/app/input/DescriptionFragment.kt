/*
 * Shows an editable description field for its parent DataFragment and reports the text to it: once
 * from the "KEY_DESCRIPTION" argument when the view is built, then after every edit. Between
 * attach and detach it sits in the parent's listeners, so the parent can call clear() on it. Each
 * call casts parentFragment to DataFragment and throws if the parent is of another type.
 */
package app.input

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.DescriptionInputBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DescriptionFragment : Fragment(),
    TagEditListener {

    private lateinit var binding: DescriptionInputBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as DataFragment).listeners += this
    }

    override fun onDetach() {
        (parentFragment as DataFragment).listeners -= this
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DescriptionInputBinding.inflate(inflater, container, false)
        val description = arguments?.getString("KEY_DESCRIPTION")
        // The parent is told directly here because the setText below runs before the watcher is
        // attached, so the prefill itself reports nothing.
        if (description != null) (parentFragment as DataFragment).setDescription(description)
        val editText = binding.input
        // Keep text the user already typed; only prefill an empty field.
        if (editText.text.isNullOrEmpty()) editText.setText(description)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // This also fires for clear()'s setText(""), so clearing sends an empty description to
            // the parent.
            override fun afterTextChanged(s: Editable?) {
                (parentFragment as DataFragment).setDescription(s.toString())
            }
        })
        return binding.root
    }

    override fun clear() {
        // Needs the binding from onCreateView; calling this before the view exists throws on the
        // uninitialized lateinit.
        binding.input.setText("")
    }
}
