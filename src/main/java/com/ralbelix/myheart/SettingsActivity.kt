package com.ralbelix.myheart

import helpers.ActivityHelper
import app.base.InjectedSettingsActivity
import app.base.SettingsScreenFragment
import app.internal.utils.ActionBarHelper
import S1.U_2
import S1.a_2
import logging.Logs
import android.content.Context
import android.os.Bundle
import mobi.obsario.translation.TranslatedContext
import mobi.obsario.translation.Translator

class SettingsActivity : InjectedSettingsActivity() {

    override fun attachBaseContext(newBase: Context) {
        // The locale is forced on the context before it is wrapped and passed to super, so this
        // activity's resources resolve in that locale.
        super.attachBaseContext(mobi.obsario.translation.TranslatedContext.wrap(
            Translator.forceLocale(newBase, ActionBarHelper.localeOf(newBase))
        ))
        // Runs after the base context is attached.
        ActivityHelper.install(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation. After recreation the saved state already restores the fragment,
        // so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val fragmentManager: U_2 = I()
            val transaction = a_2(fragmentManager)
            // Add the settings screen fragment to the content view and commit, allowing state loss
            transaction.g(android.R.id.content, SettingsScreenFragment(), null, 1)
            transaction.e(true)
        }
    }

    override fun onResume() {
        super.onResume()
        Logs.e(this, "SettingsActivity", "Settings")
    }

}
