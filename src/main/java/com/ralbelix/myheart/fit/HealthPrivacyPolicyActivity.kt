/*
 * Shows the health privacy policy as Compose content in its own activity, which finishes when the
 * content's close callback fires.
 */
package com.ralbelix.myheart.fit

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.fit.PrivacyPolicyContent

class HealthPrivacyPolicyActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            PrivacyPolicyContent(onClose = { finish() })
        }
    }
}
