package mobi.obsario.translation

import android.content.Context
import android.content.ContextWrapper

/**
 * The base context a translated activity is attached with; the views it inflates are translated
 * by [TranslationInflaterFactory].
 */
class TranslatedContext(base: Context) : ContextWrapper(base) {

    companion object {
        /**
         * Each call wraps anew, so wrapping a TranslatedContext again nests another wrapper.
         */
        @JvmStatic
        fun wrap(context: Context): Context = TranslatedContext(context)
    }
}
