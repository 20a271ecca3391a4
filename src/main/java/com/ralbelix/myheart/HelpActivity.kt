package com.ralbelix.myheart

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The help screen of the menu: the help texts that the input form shows one at a time
 * (blood pressure, description, tags, weight), under the help title.
 */
class HelpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(2131951941)
        // One padded text view inside a scroll view, so help text longer than the screen can
        // scroll.
        val text = TextView(this)
        // 16 dp on every side in pixels; at density 2 that is 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        // Joined with a blank line between texts in this order; the first text is the same one
        // used as the title.
        text.text = listOf(2131951941, 2131951943, 2131951942, 2131951946, 2131951947)
            .joinToString("\n\n") { getString(it) }
        val scroll = ScrollView(this)
        scroll.addView(text)
        setContentView(scroll)
    }
}
