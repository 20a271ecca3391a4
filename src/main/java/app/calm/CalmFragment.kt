/*
 * Builds the calm screen from fragment_calm. It checks each required child view in turn and fails
 * with the resource name of the first one that is missing; otherwise it wraps the views in a
 * CalmBinding, logs "calm_shown", applies insets and wires the close and continue buttons. The
 * rest is Hilt-style injection plumbing: a lazily created FragmentComponentManager supplies the
 * component from which the presenter is built once on attach, and context and inflater calls go
 * through a component context wrapper. animateTextOut slides the message out and then hands off to
 * TextShowRunnable, or defers the work until the root is attached.
 */
package app.calm

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.base.AppComponent
import app.base.CalmPresenterFactory
import app.clicks.KindClickListener
import app.dialogs.BaseFragment
import app.dispatch.CalmBinding
import app.dispatch.CalmPresenter
import app.internal.utils.ViewCompat
import app.premium.DispatchingClickListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralbelix.myheart.R
import com.ralbelix.myheart.calm.CalmView
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import timber.log.Timber

class CalmFragment : BaseFragment(), GeneratedComponentManager<Any> {
    lateinit var binding: CalmBinding
    var presenter: CalmPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_calm, container, false)
        // Id reported when a required child view is missing
        var missingId = R.id.calm
        val calmView = ViewBindings.findChildViewById<CalmView>(view, R.id.calm)
        if (calmView != null) {
            missingId = R.id.close
            val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
            if (closeButton != null) {
                missingId = R.id.continueButton
                val button = ViewBindings.findChildViewById<Button>(view, R.id.continueButton)
                if (button != null) {
                    missingId = R.id.message
                    val message = ViewBindings.findChildViewById<TextView>(view, R.id.message)
                    if (message != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws.
                        val layout = view as ConstraintLayout
                        val views = CalmBinding()
                        views.root = layout
                        views.calmView = calmView
                        views.button = button
                        views.messageView = message
                        // binding is lateinit, and onDestroyView and animateTextOut read it, so
                        // they must only run after onCreateView has succeeded.
                        binding = views
                        val context = requireContext()
                        val bundle = Bundle()
                        Timber.d("Track event %s, with params: %s", "calm_shown", bundle.toString())
                        FirebaseAnalytics.getInstance(context).logEvent("calm_shown", bundle)
                        ViewCompat.applyInsets(layout)
                        closeButton.setOnClickListener(KindClickListener(7, this))
                        button.setOnClickListener(DispatchingClickListener(this, 6, views))
                        button.visibility = View.VISIBLE
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        (binding.calmView as CalmView).listener = null
        super.onDestroyView()
    }

    /**
     * Injection hooks / helpers
     */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both onAttach overloads create the context wrapper and then inject; the injected flag
        // turns the second call into a no-op.
        ensureContext()
        injectFragment()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // If a wrapper already exists from an earlier attach, its activity must be this one.
        // Reattaching to a different activity fails the state check.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContext()
        injectFragment()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The clone uses the component context wrapper, so views inflated by this fragment see
        // that wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    private fun injectFragment() {
        // Set before building so the presenter is created at most once, even though both attach
        // paths call this method.
        if (!injected) {
            injected = true
            val component = generatedComponent() as AppComponent
            // The provider's value must be a CalmPresenterFactory; any other type fails the cast
            // during attach.
            val presenterFactory = component.appModule.remoteConfigProvider.get() as CalmPresenterFactory
            presenter = CalmPresenter(
                activityStore = component.newStore(),
                presenterFactory = presenterFactory
            )
        }
    }

    /**
     * View models requested from this fragment go through Hilt's fragment factory, which wraps the
     * default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this, super.defaultViewModelProviderFactory
        )

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val lock = Any()
    private var injected = false

    /**
     * Double-checked locking: the volatile field is read without the lock, then checked again
     * inside it, so racing threads create only one manager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    private var contextWrapper: ContextWrapper? = null

    private var contextAttached = false

    override fun getContext(): Context? {
        // Returns null only when the base fragment has no context and contextAttached is false. In
        // every other case it returns the wrapper, creating it if needed, even after the base
        // context is gone.
        return if (super.getContext() == null && !contextAttached) {
            null
        } else {
            ensureContext()
            contextWrapper
        }
    }

    private fun ensureContext() {
        // The wrapper is created once. contextAttached is fixed at that moment from the
        // FragmentGetContextFix flag and is never reset here.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun animateTextOut(views: CalmBinding, text: String, onEnd: (() -> Unit)?) {
        // The attach check uses this fragment's own binding root, not views.root.
        val parentView: View = binding.root as ConstraintLayout
        if (parentView.isAttachedToWindow) {
            // Density turns 100 dp into pixels; at a density of 2.0 the text moves 200 px left
            // while fading to alpha 0 over 1000 ms, and TextShowRunnable then receives the same
            // scale.
            val scale = requireContext().resources.displayMetrics.density
            (views.messageView as TextView).animate().translationX(-100 * scale).alpha(0.0f).setDuration(1000)
                .withEndAction(
                    TextShowRunnable(
                        views,
                        scale,
                        text,
                        onEnd
                    )
                )
                .start()
        } else {
            // If the root is not yet attached, the same arguments go to a TextSlideAttachListener
            // registered on the root instead of animating now.
            parentView.addOnAttachStateChangeListener(
                TextSlideAttachListener(
                    parentView,
                    this@CalmFragment,
                    views,
                    text,
                    onEnd
                )
            )
        }
    }

}
