package com.ralbelix.myheart.pdf

import android.os.Bundle

import unnamed.AppEntryPoints
import unnamed.BaseComponentActivity
import unnamed.Bundles
import unnamed.ComponentManager
import unnamed.ComposableBlock
import unnamed.ComposeActivityContent
import unnamed.ContextAvailableListener
import unnamed.DebugLog
import unnamed.GeneratedComponentHolder
import unnamed.PdfViewerContent
import unnamed.ViewModelFactories
import unnamed.ViewModelProviderFactory

class PdfViewerActivity : BaseComponentActivity(), GeneratedComponentHolder {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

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

    override fun getDefaultViewModelProviderFactory(): ViewModelProviderFactory {
        return ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base onCreate runs before the data check, so finish() below runs on an Activity that
        // has been properly created.
        baseOnCreate(savedInstanceState)

        val uri = intent.data
        // Without a document Uri there is nothing to show, so the Activity closes without logging
        // the event or setting content.
        if (uri == null) {
            finish()
            return
        }
        val params = Bundles.of("action", "preview")
        // The same event name and params go to the debug log and to analytics, so the two stay in
        // step.
        DebugLog.tree.log("Track event %s, with params: %s", "export_data", params.toString())
        AppEntryPoints.get(this).analytics().logEvent("export_data", params)
        ComposeActivityContent.setContent(
            this,
            ComposableBlock(PdfViewerContent(this, uri, 0), 1302181078, true)
        )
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
        return componentManager!!
    }

    fun baseOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentManager().initSavedState()
    }
}
