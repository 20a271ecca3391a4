/*
 * Shows the onboarding screen unless the "ONBOARDING_COMPLETE" flag in the default shared
 * preferences is already set, in which case it forwards to MyHeartActivity at once.
 * finishOnboarding sets that flag, marks the disclaimer and user setup as done in two other
 * preference stores, and then makes the same hand-off. A lazily built ComponentManager is
 * initialised in baseOnCreate and cleared in onDestroy. The view model is resolved only when
 * viewModel is first read, through the LazyViewModel set up in init.
 */
package com.ralbelix.myheart.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.core.content.edit

import com.ralbelix.myheart.MyHeartActivity

import unnamed.BaseComponentActivity
import unnamed.ComponentManager
import unnamed.ComposableBlock
import unnamed.ComposeActivityContent
import unnamed.ContextAvailableListener
import unnamed.EdgeToEdge
import unnamed.GeneratedComponentHolder
import unnamed.LazyViewModel
import unnamed.OnboardingContent
import unnamed.OnboardingViewModel
import unnamed.OnboardingViewModelProducer
import unnamed.ResultCallback
import unnamed.ResultContract
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories as ViewModelFactories
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelProviderFactory

class OnboardingActivity : BaseComponentActivity(), GeneratedComponentHolder {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Volatile so that the unlocked null check in componentManager() sees a reference written by
     * another thread; it stays null until the first call.
     */
    @Volatile
    @JvmField
    var componentManager: ComponentManager? = null

    @JvmField
    val componentManagerLock = Any()

    @JvmField
    var injected = false

    /**
     * Assigned once in init; it holds the producers, and no OnboardingViewModel exists until
     * viewModel is read.
     */
    @JvmField
    val viewModelDelegate: LazyViewModel<OnboardingViewModel>

    init {
        addOnContextAvailableListener(ContextAvailableListener(this, 9))
        val factoryProducer = OnboardingViewModelProducer(this, 0)
        viewModelDelegate = LazyViewModel(
            OnboardingViewModel::class,
            OnboardingViewModelProducer(this, 1),
            factoryProducer,
            OnboardingViewModelProducer(this, 2)
        )
    }

    /**
     * Registered during construction because AndroidX throws if an activity registers for a result
     * after it has reached STARTED.
     */
    @JvmField
    val resultLauncher = registerForActivityResult(ResultContract(1), ResultCallback(this, 24))

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Wraps the platform default factory with Hilt's activity factory, so view models obtained
     * through this activity can be injected.
     */
    override val defaultViewModelProviderFactory: ViewModelProviderFactory
        get() = ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    val viewModel: OnboardingViewModel
        get() = viewModelDelegate.value

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdge.enable(this)
        // Runs before the early return so that super.onCreate is always called; Android throws
        // SuperNotCalledException when an activity skips it.
        baseOnCreate(savedInstanceState)
        // The app's launcher: once finishOnboarding has run, every start goes straight on to the
        // main screen.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("ONBOARDING_COMPLETE", false)) {
            // Finishing right after the start keeps onboarding out of the back stack, and the
            // return skips setting the Compose content.
            startActivity(Intent(this, MyHeartActivity::class.java))
            finish()
            return
        }
        ComposeActivityContent.setContent(
            this,
            ComposableBlock(OnboardingContent(this, 0), 597566173, true)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with initSavedState in baseOnCreate; it calls componentManager(), so a manager is
        // created here if none existed.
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
        // Cannot be null at this point, because the block above assigns it under the lock.
        return componentManager!!
    }

    fun finishOnboarding() {
        // Writes three flags to three separate stores: the default preferences, this activity's
        // own private file from getPreferences, and the "tips" file. The KTX edit and apply calls
        // all write asynchronously.
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefs.edit { putBoolean("ONBOARDING_COMPLETE", true) }
        // Flaga disclaimera.
        getPreferences(Context.MODE_PRIVATE)
            .edit().putBoolean("DISCLAIMER", true).apply()
        this.getSharedPreferences(
            "tips",
            Context.MODE_PRIVATE
        )
            .edit { putBoolean("KEY_USER_SETUP_COMPLETED", true) }
        // Finishing means Back from the main screen does not return to onboarding.
        startActivity(Intent(this, MyHeartActivity::class.java))
        finish()
    }

    fun baseOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentManager().initSavedState()
    }
}
