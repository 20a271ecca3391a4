package mobi.obsario.translation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.LayoutInflaterCompat

/**
 * The activity's view factory: creates each view through AppCompat and hands it to the
 * [Translator].
 */
class TranslationInflaterFactory(private val delegate: AppCompatDelegate) : LayoutInflater.Factory2 {

    /**
     * AppCompat creates the view, so widgets keep their AppCompat versions. A null result leaves
     * the inflater to make the view itself, untranslated.
     */
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
        delegate.createView(parent, name, context, attrs)?.also { Translator.translate(it) }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)

    companion object {
        /** Installs the factory; call before the activity's super.onCreate, which would install AppCompat's own. */
        fun setup(activity: AppCompatActivity) {
            val inflater = LayoutInflater.from(activity)
            // An inflater takes a factory only once, and setting a second would throw. If one is
            // already set, it stays and nothing is translated.
            if (inflater.factory == null) {
                LayoutInflaterCompat.setFactory2(inflater, TranslationInflaterFactory(activity.delegate))
            }
        }
    }
}
