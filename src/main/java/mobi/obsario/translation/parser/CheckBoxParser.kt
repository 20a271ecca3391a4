/*
 * Exposes a weakly held CheckBox's label as a one-element text list, so holding the parser never
 * keeps the view alive.
 */
package mobi.obsario.translation.parser

import android.view.View
import android.widget.CheckBox
import java.lang.ref.WeakReference

class CheckBoxParser(private val reference: WeakReference<CheckBox>) : ViewTranslationParser {
    override val view: View?
        get() = reference.get()

    override var text: List<String?>
        get() = listOf(reference.get()?.text.toString().validate())
        set(value) {
            // Null entries and indices past 0 leave the label unchanged.
            value.forEachIndexed { i, s ->
                s ?: return@forEachIndexed
                when (i) {
                    0 -> reference.get()?.text = s
                }
            }
        }
}
