/*
 * Pairs a view that may already be collected with its translatable strings, held as an indexed
 * list.
 */
package mobi.obsario.translation.parser

import android.view.View

interface ViewTranslationParser {
    val view: View?

    var text: List<String?>
}
