/*
 * Declares the view-to-parser lookup and a text filter shared by every parser's getter.
 */
package mobi.obsario.translation.parser

import android.text.TextUtils
import android.view.View

interface ParserFactory {
    fun get(view: View): ViewTranslationParser?
}

/**
 * Null, "" and "42" become null, while "A1" is kept.
 */
internal fun String?.validate(): String? = when {
    isNullOrEmpty() || TextUtils.isDigitsOnly(this) -> null
    else -> this
}
