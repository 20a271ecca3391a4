/*
 * Picks a parser by the view's runtime type and holds the view weakly; views of other types get
 * null and are left untranslated.
 */
package mobi.obsario.translation.parser

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.WeakReference

class DefaultParserFactory : ParserFactory {
    /**
     * EditText must come before TextView, its superclass, or it would get the parser that lacks
     * hint support.
     */
    override fun get(view: View): ViewTranslationParser? = when (view) {
        is EditText -> EditTextParser(WeakReference(view))
        is TextView -> TextViewParser(WeakReference(view))
        is CheckBox -> CheckBoxParser(WeakReference(view))
        is TextInputLayout -> TextInputLayoutParser(WeakReference(view))
        is Toolbar -> ToolbarParser(WeakReference(view))
        else -> null
    }
}
