/*
 * Shows a list of users with a button that navigates elsewhere, after getting its
 * UserDataController from a lazily built component. Attaching wraps the base context in a
 * ComponentContextWrapper and injects the controller once, so data must be set before onCreateView
 * reads data.users. The same wrapper is returned by getContext and used to clone the layout
 * inflater.
 */
package app.setup

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.component.ColorPaletteKt
import app.di.component.UserDataController
import app.internal.utils.FontRequest
import app.internal.utils.FragmentHelper
import app.internal.utils.GraphDataHelper
import app.internal.utils.ViewFinder
import app.measurement.User
import app.ui.ContentFragment
import app.util2.ComponentContextWrapper
import app.util2.ComponentManager
import app.view.ComponentManagerHolder

class BaseInjectFragment : ContentFragment(), ComponentManagerHolder {
	private var contextWrapper: ComponentContextWrapper? = null
	private var disableGetContext = false
	private val componentLock = Any()
	@Volatile
	private var componentManager: ComponentManager? = null
	private var injected = false

	lateinit var data: UserDataController

	/**
	 * Checks that a repeated attach comes from the same activity the existing wrapper was built
	 * over, because the wrapper and the injection are kept from the first attach.
	 */
	override fun onAttach(activity: Activity) {
		super.onAttach(activity)
		val wrapper = contextWrapper
		GraphDataHelper
			.checkState(
				wrapper == null || ComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained."
			)
		initializeContextWrapper()
		injectIfNeeded()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		initializeContextWrapper()
		injectIfNeeded()
	}

	/**
	 * The two required children are looked up in turn, and missingId follows whichever lookup is
	 * being tried, so the thrown message names the first view that is absent.
	 */
	override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
		val innerView = inflater.inflate(2131558711, group, false)
		var missingId = 2131362005
		val fab = ViewFinder.findChildViewById(innerView, 2131362005) as ImageView?
		if (fab != null) {
			missingId = 2131362342
			val rv = ViewFinder.findChildViewById(innerView, 2131362342) as RecyclerView?
			if (rv != null) {
				val root = innerView as ConstraintLayout

				fab.setOnClickListener { findNavController().navigate(2131361993) }

				rv.adapter =
					ListAdapter(this).apply {
						// Each user's colour depends on its position i in the snapshot list as
						// well as on the user.
						items = (data.users.snapshot().get() as List<User>).mapIndexed { i, user ->
							ListDelegate(user, FragmentHelper.userColor(user, root.context, i))
						}
					}
				return root
			}
		}
		throw NullPointerException("Missing required view with ID: " + innerView.resources.getResourceName(missingId))
	}

	override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
		val layoutInflater = super.onGetLayoutInflater(bundle)
		return layoutInflater.cloneInContext(ComponentContextWrapper(layoutInflater, this))
	}

	/**
	 * Double-checked locking: the volatile field lets the unsynchronized first read skip the lock
	 * once the manager exists, and the second check inside the lock stops two threads from each
	 * creating one.
	 */
	override fun generatedComponent(): Any {
		if (componentManager == null) {
			synchronized(componentLock) {
				if (componentManager == null) {
					componentManager = ComponentManager(this)
				}
			}
		}
		return componentManager!!.generatedComponent()
	}

	override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
		FragmentHelper.wrapFactory(this, super.getDefaultViewModelProviderFactory())

	override fun getContext(): Context? =
		if (super.getContext() == null && !disableGetContext) {
			null
		} else {
			initializeContextWrapper()
			contextWrapper
		}

	/**
	 * Runs only once per instance, and the context-fix flag is read from the same base context at
	 * that moment.
	 */
	fun initializeContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = ComponentContextWrapper(super.getContext(), this)
			disableGetContext = FontRequest.isGetContextFixDisabled(super.getContext())
		}
	}

	/**
	 * The injected flag makes later attach callbacks skip injection, so the controller is fetched
	 * from the component once.
	 */
	fun injectIfNeeded() {
		if (!injected) {
			injected = true
			val component = generatedComponent() as ColorPaletteKt
			val controller = component.appComponent.dataControllerProvider.get() as UserDataController
			data = controller
		}
	}
}
