/*
 * Exposes a weakly held EditText's content and hint as a two-element list, where empty or
 * digit-only values read as null.
 */
package mobi.obsario.translation.parser

import android.view.View
import android.widget.EditText
import java.lang.ref.WeakReference

class EditTextParser(private val reference: WeakReference<EditText>) : ViewTranslationParser {
    override val view: View?
        get() = reference.get()

    // Index 0 is the text, index 1 the hint
    override var text: List<String?>
        get() = listOf(
            reference.get()?.text?.toString().validate(),
            reference.get()?.hint?.toString().validate(),
        )
        set(value) {
            // A null entry leaves its field untouched, so listOf(null, h) replaces only the hint.
            value.forEachIndexed { i, s ->
                s ?: return@forEachIndexed
                when (i) {
                    0 -> reference.get()?.setText(s)
                    1 -> reference.get()?.hint = s
                }
            }
        }
}
