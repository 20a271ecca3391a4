/*
 * Shows the settings screen: it wraps the base context with a forced language and installs split
 * support, adds the settings fragment on first creation, and logs a screen view on every resume.
 */
package com.ralbelix.myheart

import com.google.android.play.core.splitcompat.SplitCompat
import app.base.InjectedSettingsActivity
import app.base.SettingsScreenFragment
import app.internal.utils.ActionBarHelper
import androidx.fragment.app.FragmentManager
import logging.Logs
import android.content.Context
import android.os.Bundle
import mobi.obsario.translation.TranslatedContext
import mobi.obsario.translation.Translator

class SettingsActivity : InjectedSettingsActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(mobi.obsario.translation.TranslatedContext.wrap(
            Translator.forceLocale(newBase, ActionBarHelper.getLanguage(newBase))
        ))
        // Called in attachBaseContext so the activity can reach code and resources from on-demand
        // installed modules.
        SplitCompat.installActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // Add the settings screen fragment to the content view and commit, allowing state loss
            transaction.add(android.R.id.content, SettingsScreenFragment(), null)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        Logs.logScreen(this, "SettingsActivity", "Settings")
    }

}
