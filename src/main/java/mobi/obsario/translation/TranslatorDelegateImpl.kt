package mobi.obsario.translation

import android.view.View
import java.util.regex.Pattern

// Normalizes full-width colons and strips all whitespace so texts can be compared loosely
private fun String.cleanup(): String {
    return this.trim()
        .replace("：", ":", true)
        .let { Pattern.compile(" ").matcher(it).replaceAll("") }
        .let { Pattern.compile("\\s").matcher(it).replaceAll("") }
}

/**
 * A null receiver counts as matching, so there is nothing to replace.
 */
internal fun CharSequence?.isTranslationSameAsOriginal(translation: String) =
    this == null || this.toString().cleanup().equals(translation.cleanup(), true)

/**
 * Returns "0" for a null view, so every missing view shares one key.
 */
internal fun View?.toStringHash() = (this?.hashCode() ?: 0).toString()
