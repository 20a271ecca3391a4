/*
 * Exposes a weakly held TextInputLayout's hint, not its inner field's text, as a one-element list
 * that reads null when empty or digit-only.
 */
package mobi.obsario.translation.parser

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.WeakReference

class TextInputLayoutParser(private val reference: WeakReference<TextInputLayout>) : ViewTranslationParser {
    override val view: View?
        get() = reference.get()

    override var text: List<String?>
        get() = listOf(reference.get()?.hint?.toString().validate())
        set(value) {
            // Null entries and indices past 0 are ignored.
            value.forEachIndexed { i, s ->
                s ?: return@forEachIndexed
                when (i) {
                    0 -> reference.get()?.hint = s
                }
            }
        }
}
