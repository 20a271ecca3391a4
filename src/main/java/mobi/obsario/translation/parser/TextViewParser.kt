/*
 * Exposes a weakly held TextView's text as a one-element list, which reads null when the text is
 * empty or only digits.
 */
package mobi.obsario.translation.parser

import android.view.View
import android.widget.TextView
import java.lang.ref.WeakReference

class TextViewParser(private val reference: WeakReference<TextView>) : ViewTranslationParser {
    override val view: View?
        get() = reference.get()

    override var text: List<String?>
        get() = listOf(reference.get()?.text.toString().validate())
        set(value) {
            // Null entries and extra indices are skipped, leaving the text as it was.
            value.forEachIndexed { i, s ->
                s ?: return@forEachIndexed
                when (i) {
                    0 -> reference.get()?.text = s
                }
            }
        }
}
