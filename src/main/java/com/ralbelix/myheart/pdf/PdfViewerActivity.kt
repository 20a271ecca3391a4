/*
 * Displays a PDF given by the launching intent's data URI and closes immediately when no URI is
 * present. Before showing PdfViewerContent it logs an "export_data" event with action "preview" to
 * both Timber and Firebase Analytics. Component setup and teardown use the same lazily locked
 * ComponentManager, initialised in baseOnCreate and cleared in onDestroy.
 */
package com.ralbelix.myheart.pdf

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

import unnamed.BaseComponentActivity
import unnamed.ComponentManager
import unnamed.ContextAvailableListener
import unnamed.GeneratedComponentHolder
import unnamed.PdfViewerContent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories as ViewModelFactories
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelProviderFactory

class PdfViewerActivity : BaseComponentActivity(), GeneratedComponentHolder {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Volatile so the double-checked locking in componentManager() reads a value that another
     * thread has fully published.
     */
    @Volatile
    @JvmField
    var componentManager: ComponentManager? = null

    @JvmField
    val componentManagerLock = Any()

    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(ContextAvailableListener(this, 10))
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProviderFactory
        get() = ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before the URI check so that super.onCreate runs even when the activity finishes
        // straight away.
        baseOnCreate(savedInstanceState)

        val uri = intent.data
        // Without a URI nothing is logged and no content is set.
        if (uri == null) {
            finish()
            return
        }
        // The same bundle is passed to the debug log and to Firebase, so both record identical
        // parameters.
        val params = bundleOf("action" to "preview")
        Timber.d("Track event %s, with params: %s", "export_data", params.toString())
        FirebaseAnalytics.getInstance(this).logEvent("export_data", params)
        // The URI is handed to the Compose content as is; opening and rendering it happen there.
        setContent { PdfViewerContent(this, uri) }
    }

    override fun onDestroy() {
        super.onDestroy()
        componentManager().clearSavedState()
    }

    // Menedżer komponentów tworzony leniwie, pod blokadą, tylko raz.
    fun componentManager(): ComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        // Safe to dereference, since the locked block above guarantees an assignment.
        return componentManager!!
    }

    fun baseOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentManager().initSavedState()
    }
}
