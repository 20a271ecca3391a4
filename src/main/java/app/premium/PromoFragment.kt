/*
 * Shows a promo screen and reports the user's choice to the host activity, which must implement
 * ProductMarker. Injection in onAttach has to come first, since onCreateView reads the lateinit
 * premiumData. onCreateView binds the layout into a PendingWrite, fills the bullets from the
 * arguments and streams premiumData.productDetails into the product grid. After the first layout,
 * startCountdown counts down KEY_DELAY seconds, keeps the close button hidden until zero, and
 * plays an opening circular reveal. Close and product clicks remove the fragment at once, the
 * promo button starts a shrinking reveal whose listener gets the purchase call, and onDestroyView
 * ends the subscriptions.
 */
package app.premium

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralbelix.myheart.R
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.hypot
import animators.RevealAnimatorListener
import app.base.AppComponent
import app.tasks2.PendingWrite
import logging.Logs
import timber.log.Timber

class PromoFragment : Fragment(), GeneratedComponentManager<Any> {

	/**
	 * Holds the views found in onCreateView; the other methods read them back through casts.
	 */
	lateinit var binding: PendingWrite
	lateinit var premiumData: PremiumStateHolder
	val disposables = CompositeDisposable()
	/**
	 * Once true, startCountdown no longer requires the fragment to be resumed.
	 */
	var revealed = false
	var delayDisposable: Disposable? = null
	var listener: ProductMarker? = null
	var revealView: View? = null


	/**
	 * Save the listener for later
	 */
	override fun onAttach(context: Context) {
		attachInjected(context)
		// A host that does not implement ProductMarker throws ClassCastException here;
		// attachInjected has already run super.onAttach and the injection.
		listener = context as ProductMarker
	}


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.fragment_promo, container, false)

		// Bind the layout, failing on the first missing view
		val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.action_bar) ?: throw missingView(view, R.id.action_bar)
		val bulletList = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bullets) ?: throw missingView(view, R.id.bullets)
		val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.close) ?: throw missingView(view, R.id.close)
		// Lookups whose result is discarded only check that the view exists.
		ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.child) ?: throw missingView(view, R.id.child)
		val counterText = ViewBindings.findChildViewById<TextView>(view, R.id.counter) ?: throw missingView(view, R.id.counter)
		ViewBindings.findChildViewById<LinearLayout>(view, 2131362254) ?: throw missingView(view, 2131362254)
		val productList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view) ?: throw missingView(view, R.id.recycler_view)
		val promoButton = ViewBindings.findChildViewById<Button>(view, R.id.promo) ?: throw missingView(view, R.id.promo)
		ViewBindings.findChildViewById<NestedScrollView>(view, 2131362511) ?: throw missingView(view, 2131362511)
		ViewBindings.findChildViewById<LinearLayout>(view, R.id.promo_bar) ?: throw missingView(view, R.id.promo_bar)

		// The root of the inflated layout must be a FrameLayout, or this cast throws.
		binding = PendingWrite(
			view as FrameLayout,
			appBar,
			bulletList,
			closeButton,
			counterText,
			productList,
			promoButton,
			8
		)

		revealView = view.findViewById(R.id.child)

		// requireArguments throws if the fragment has no arguments; a missing key reads as false,
		// which hides promo_bar below.
		val startImmediately = requireArguments().getBoolean("KEY_IS_PROMO")

		(binding.close as ImageView).setOnClickListener { dismissSelf() }
		(binding.promo as Button).setOnClickListener { animateDismiss { listener?.purchase() } }
		(binding.recyclerView as RecyclerView).run {
			layoutManager = GridLayoutManager(context, context.resources.getInteger(R.integer.span_count1))
			setHasFixedSize(true)
			// A product click passes the item to the host and removes the fragment without
			// animation.
			adapter = PageTask {
				listener?.onItemClick(it)
				dismissSelf()
			}
		}

		(binding.bullets as LinearLayout).run {
			// Clears any children the layout declares, so the list holds only the bullets from the
			// arguments.
			removeAllViews()
			// A missing KEY_BULLETS list gives no bullets rather than a failure.
			requireArguments().getStringArrayList("KEY_BULLETS").orEmpty().forEach {
				// The parent is passed only for layout params; attachToRoot is false because
				// addView attaches the bullet on the next line.
				val bullet = LayoutInflater.from(context).inflate(R.layout.textview_bullets, binding.bullets as LinearLayout, false) as TextView
				bullet.text = it
				addView(bullet)
			}
		}

		// Product data
		val adapter = (binding.recyclerView as RecyclerView).adapter as PageTask
		// Each emission replaces the grid's list, and errors are only logged; the subscription
		// lives until onDestroyView.
		disposables.add(
			premiumData.productDetails
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					adapter::submitList,
					{ Logs.logError(context, it.message) }
				)
		)

		view.findViewById<View>(R.id.promo_bar)!!.run {
			visibility = if (!startImmediately) View.GONE else View.VISIBLE
		}

		return view
	}


	private fun missingView(view: View, id: Int) =
		NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Records that the promo has been seen; apply writes asynchronously.
		PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("KEY_IS_PROMO_KNOWN", true).apply()

		val context = context
		val params = Bundle().apply { putString("result", "promo") }
		Timber.d("Track event %s, with params: %s", "purchase", params.toString())
		FirebaseAnalytics.getInstance(context!!)
		val analytics = FirebaseAnalytics.getInstance(context)
		// Logs a purchase event tagged result=promo each time the view is created; context!!
		// throws if the fragment is detached.
		analytics.logEvent("purchase", params)

		// The reveal needs real width and height, so if layout is pending, the code waits for the
		// first layout change and removes the listener so the countdown starts only once.
		if (view.isLaidOut && !view.isLayoutRequested) {
			startCountdown()
		} else {
			view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
				override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
					view.removeOnLayoutChangeListener(this)
					startCountdown()
				}
			})
		}
	}


	fun startCountdown() {
		// Does nothing unless the fragment is resumed or a reveal has already started.
		if (isResumed || revealed) {
			// A delay of zero or less shows the close button at once and skips both timers.
			updateCounter(requireArguments().getInt("KEY_DELAY"))
			if (requireArguments().getInt("KEY_DELAY") > 0) {
				var seconds = requireArguments().getInt("KEY_DELAY")
				val unit = TimeUnit.SECONDS
				val scheduler = Schedulers.io()

				// Tick once per second on the main thread
				// With a delay of 3, ticks show 2, 1, 0. Later ticks go below zero, which still
				// counts as finished.
				// Kept apart from disposables and disposed on its own in onDestroyView.
				delayDisposable = Observable.interval(1, unit, scheduler).observeOn(AndroidSchedulers.mainThread())
					.doOnError { error: Throwable -> Logs.logError(context, error.message) }
					.subscribe {
						seconds--
						updateCounter(seconds)
					}

				// Fire once after the full delay
				val delay = requireArguments().getInt("KEY_DELAY").toLong()
				// Sets the counter to 0 after the full delay, apart from the per-second ticks;
				// Math.max keeps the timer from getting a negative delay.
				disposables.add(
					Observable.timer(Math.max(delay, 0L), unit, scheduler).observeOn(AndroidSchedulers.mainThread())
						.doOnError { error: Throwable -> Logs.logError(context, error.message) }
						.subscribe { updateCounter(0) }
				)
			}

			//Анимация
			revealed = true
			try {
				// The reveal is centred on the bottom-right corner, with the diagonal as its
				// radius so the circle covers the whole view; a 300 by 400 view gives 500.
				val cx = revealView!!.width
				val cy = revealView!!.height
				val finalRadius = hypot(cx.toDouble(), cy.toDouble()).toFloat()

				val anim = ViewAnimationUtils.createCircularReveal(revealView, cx, cy, 0f, finalRadius)
					.apply {
						addListener(RevealAnimatorListener(1, this@PromoFragment))
						duration = 500
					}
				anim.start()
			} catch (e: IllegalStateException) {
				// Fall back to dismissing without animation
				dismissSelf()
			}
		}
	}


	fun dismissSelf() {
		try {
			// Hides the view first, so it vanishes even if removal fails; before onCreateView the
			// !! throws, and the catch logs it.
			revealView!!.visibility = View.INVISIBLE
			// Returns without removing when the fragment is not attached to a manager.
			val fragmentManager = fragmentManager ?: return
			// commitNow removes the fragment synchronously with no animation; an exception, for
			// example after state is saved, is logged below.
			fragmentManager.beginTransaction().setCustomAnimations(0, 0).remove(this).commitNow()
		} catch (e: Exception) {
			Logs.logError(context, e.message)
		}
	}


	override fun onDestroyView() {
		super.onDestroyView()
		// Stops product updates and both countdown timers once the view is gone, so their
		// callbacks no longer touch the binding.
		disposables.dispose()
		delayDisposable?.dispose()
	}


	fun animateDismiss(runnable: Runnable) {
		// Does nothing before the view exists.
		if (revealView == null) return
		// get the center for the clipping circle
		try {
			val cx = revealView!!.width
			val cy = revealView!!.height
			val finalRadius = hypot(cx.toDouble(), cy.toDouble()).toFloat()

			// Reverse of the opening reveal: the radius shrinks from the full diagonal to 0 at the
			// bottom-right corner.
			ViewAnimationUtils.createCircularReveal(revealView, cx, cy, finalRadius, 0f)
				.apply {
					addListener(SwitchingAnimatorListener(this@PromoFragment, 0, runnable))
					duration = 500
				}
				.start()
		} catch (e: IllegalStateException) {
			// Fall back to dismissing without animation
			dismissSelf()
		}
	}


	/**
	 * Update window text counter
	 */
	fun updateCounter(counter: Int): PendingWrite {
		// True at zero or below: the close button shows and the counter hides. A value of 2 shows
		// "2" and hides the close button.
		val hasCounter = counter <= 0
		(binding.close as ImageView).visibility = if (hasCounter.not()) View.INVISIBLE else View.VISIBLE
		val counterView = binding.counter as TextView
		counterView.visibility = if (hasCounter) View.INVISIBLE else View.VISIBLE
		counterView.text = counter.toString()
		return binding
	}


	// region INJECTION
	override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
		val baseInflater = super.onGetLayoutInflater(savedInstanceState)
		// Clones the inflater into Hilt's context wrapper, so views inflated for this fragment get
		// the wrapped context.
		return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this))
	}

	override fun getContext(): Context? {
		// Returns the Hilt wrapper rather than the host context, and null only when the fragment
		// is detached and contextInjected is false.
		return if (super.getContext() == null && !contextInjected) null else {
			initContextIfNeeded()
			injectedContext
		}
	}

	override fun onAttach(activity: Activity) {
		super.onAttach(activity)
		// Throws if the fragment is attached again to a different activity than the one it was
		// first wrapped for.
		Preconditions.checkState(injectedContext == null || FragmentComponentManager.findActivity(injectedContext) === activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
		initContextIfNeeded()
		injectIfNeeded()
	}

	override fun generatedComponent(): Any {
		// Double-checked locking, with the volatile field, creates one component manager even if
		// several threads call this at once.
		if (componentManager == null) {
			synchronized(lock) {
				if (componentManager == null) {
					componentManager = FragmentComponentManager(this)
				}
			}
		}
		return componentManager!!.generatedComponent()
	}

	override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

	/**
	 * The wrapper is created once per instance; later calls keep the first one.
	 */
	fun initContextIfNeeded() {
		if (injectedContext == null) {
			injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
			contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
		}
	}

	fun injectIfNeeded() {
		// Both onAttach paths call this, and the flag makes premiumData get assigned only once.
		if (!injected) {
			injected = true
			// Throws ClassCastException if the provider yields something other than a
			// PremiumStateHolder.
			premiumData = (generatedComponent() as AppComponent).appModule.premiumStateProvider.get() as PremiumStateHolder
		}
	}

	fun attachInjected(activity: Context) {
		super.onAttach(activity)
		initContextIfNeeded()
		injectIfNeeded()
	}

	var injectedContext: ContextWrapper? = null
	var contextInjected = false

	@Volatile
	var componentManager: FragmentComponentManager? = null
	val lock = Any()
	var injected = false
	// endregion
}
