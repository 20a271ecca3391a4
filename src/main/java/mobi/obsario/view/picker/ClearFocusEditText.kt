/*
 * An EditText that takes the Back key before the soft keyboard sees it and hands it to
 * onBackPressed.
 */
package mobi.obsario.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

class ClearFocusEditText(context: Context, attrs: AttributeSet) : androidx.appcompat.widget.AppCompatEditText(context, attrs) {


    var onBackPressed: (() -> Unit)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed?.invoke()
            // Back is consumed even when onBackPressed is null, and the callback runs for every
            // Back key event the method receives.
            true
        } else super.onKeyPreIme(keyCode, event)
    }
}
