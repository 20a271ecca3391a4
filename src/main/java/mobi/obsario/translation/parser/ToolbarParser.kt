/*
 * Exposes a weakly held Toolbar's title and subtitle as a two-element list, each filtered by
 * validate so that empty or digit-only values read as null.
 */
package mobi.obsario.translation.parser

import android.view.View
import androidx.appcompat.widget.Toolbar
import java.lang.ref.WeakReference

class ToolbarParser(private val reference: WeakReference<Toolbar>) : ViewTranslationParser {
    override val view: View?
        get() = reference.get()

    // Index 0 is the title, index 1 the subtitle
    override var text: List<String?>
        get() = listOf(
            reference.get()?.title?.toString().validate(),
            reference.get()?.subtitle?.toString().validate(),
        )
        set(value) {
            // A null entry keeps the current title or subtitle, and indices past 1 are ignored.
            value.forEachIndexed { i, s ->
                s ?: return@forEachIndexed
                when (i) {
                    0 -> reference.get()?.title = s
                    1 -> reference.get()?.subtitle = s
                }
            }
        }
}
