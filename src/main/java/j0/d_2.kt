/*
 * Unwraps the Android Canvas inside a Compose AndroidCanvas; any other o_2 implementation fails
 * the cast.
 */
package j0

import android.graphics.Canvas
import androidx.compose.ui.graphics.AndroidCanvas

abstract class d_2 {

    companion object {

        @JvmField
        val a = Canvas()

        @JvmStatic
        fun a(composeCanvas: o_2): Canvas {
            return (composeCanvas as AndroidCanvas).a
        }
    }
}
