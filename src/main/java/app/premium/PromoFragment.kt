package app.premium

import android.app.Activity
import android.content.Context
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.TimeUnit
import kotlin.math.hypot
import animators.RevealAnimatorListener
import app.base.AppComponent
import app.tasks2.PendingWrite
import logging.Logs

class PromoFragment : S1.z_2(), Va.b_2 {

	lateinit var binding: PendingWrite
	lateinit var premiumData: PremiumStateHolder
	val disposables = pb.b_2()
	var revealed = false
	var delayDisposable: vb.d_2? = null
	var listener: ProductMarker? = null
	var revealView: View? = null


	/**
	 * Save the listener for later
	 */
	override fun K(context: Context) {
		// Injection runs before the cast so premiumData is ready when the view is built.
		attachInjected(context)
		// A host that does not implement ProductMarker fails here with a ClassCastException.
		listener = context as ProductMarker
	}


	override fun N(inflater: LayoutInflater, container: ViewGroup?): View {
		val view = inflater.inflate(R.layout.fragment_promo, container, false)

		// Bind the layout, failing on the first missing view
		val appBar = L5.l2_2.b<AppBarLayout>(view, R.id.action_bar) ?: throw missingView(view, R.id.action_bar)
		val bulletList = L5.l2_2.b<LinearLayout>(view, R.id.bullets) ?: throw missingView(view, R.id.bullets)
		val closeButton = L5.l2_2.b<ImageView>(view, R.id.close) ?: throw missingView(view, R.id.close)
		L5.l2_2.b<ConstraintLayout>(view, R.id.child) ?: throw missingView(view, R.id.child)
		val counterText = L5.l2_2.b<TextView>(view, R.id.counter) ?: throw missingView(view, R.id.counter)
		L5.l2_2.b<LinearLayout>(view, 2131362254) ?: throw missingView(view, 2131362254)
		val productList = L5.l2_2.b<RecyclerView>(view, R.id.recycler_view) ?: throw missingView(view, R.id.recycler_view)
		val promoButton = L5.l2_2.b<Button>(view, R.id.promo) ?: throw missingView(view, R.id.promo)
		L5.l2_2.b<NestedScrollView>(view, 2131362511) ?: throw missingView(view, 2131362511)
		L5.l2_2.b<LinearLayout>(view, R.id.promo_bar) ?: throw missingView(view, R.id.promo_bar)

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

		// Both reveal animations use this view's size, so it must be set before startCountdown.
		revealView = view.findViewById(R.id.child)

		// This flag only controls whether the promo bar is shown.
		val startImmediately = g0().getBoolean("KEY_IS_PROMO")

		(binding.close as ImageView).setOnClickListener { dismissSelf() }
		(binding.promo as Button).setOnClickListener { animateDismiss { listener?.purchase() } }
		(binding.recyclerView as RecyclerView).run {
			layoutManager = GridLayoutManager(context, context.resources.getInteger(R.integer.span_count1))
			setHasFixedSize(true)
			adapter = PageTask {
				listener?.onItemClick(it)
				dismissSelf()
			}
		}

		(binding.bullets as LinearLayout).run {
			// Clears bullets left from an earlier view so they are not added twice.
			removeAllViews()
			// With no KEY_BULLETS list, the list stays empty.
			g0().getStringArrayList("KEY_BULLETS").orEmpty().forEach {
				val bullet = LayoutInflater.from(context).inflate(R.layout.textview_bullets, binding.bullets as LinearLayout, false) as TextView
				bullet.text = it
				addView(bullet)
			}
		}

		// Product data
		val adapter = (binding.recyclerView as RecyclerView).adapter as PageTask
		// Held in disposables so P stops updates after the view goes away.
		disposables.b(
			premiumData.productDetails
				.t(Kb.f_2.b)
				.o(ob.b_2.a())
				.q(
					adapter::submitList,
					{ Logs.b(s(), it.message) },
					tb.b_2.c
				)
		)

		view.findViewById<View>(R.id.promo_bar).run {
			visibility = if (!startImmediately) View.GONE else View.VISIBLE
		}

		return view
	}


	private fun missingView(view: View, id: Int) =
		NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))


	override fun Z(view: View, savedInstanceState: Bundle?) {
		// Records that the promo has been shown at least once.
		PreferenceManager.getDefaultSharedPreferences(h0()).edit().putBoolean("KEY_IS_PROMO_KNOWN", true).apply()

		val context = s()
		val params = Bundle().apply { putString("result", "promo") }
		oe.c_2.a.a("Track event %s, with params: %s", "purchase", params.toString())
		FirebaseAnalytics.getInstance(context!!)
		val analytics = FirebaseAnalytics.getInstance(context)
		analytics.a(params, "purchase")

		// The reveal radius needs a measured size, so an unmeasured view waits for its first
		// layout. The listener removes itself so the countdown starts once.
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
		// Fragment state 7 is resumed
		if (q >= 7 || revealed) {
			// With a KEY_DELAY of 0 or below, the close button shows at once and no timers start.
			updateCounter(g0().getInt("KEY_DELAY"))
			if (g0().getInt("KEY_DELAY") > 0) {
				var seconds = g0().getInt("KEY_DELAY")
				val unit = TimeUnit.SECONDS
				val scheduler = Kb.f_2.b
				val emptyAction = tb.b_2.c
				val emptyConsumer = tb.b_2.d
				val missingErrorHandler = tb.b_2.e

				// Tick once per second on the main thread
				val ticks = nb.j_2.a(unit, scheduler).d(ob.b_2.a())
				// With a delay of 3, ticks show 2, 1, 0. Later ticks go below zero, which still
				// counts as finished.
				val tickObserver = vb.d_2({ _: Any? ->
					seconds--
					updateCounter(seconds)
				}, missingErrorHandler)
				try {
					ticks.f(Ab.d_2(tickObserver, emptyConsumer, { error: Throwable -> Logs.b(s(), error.message) }, emptyAction, emptyAction))
				} catch (e: NullPointerException) {
					throw e
				} catch (e: Throwable) {
					L5.y_2.c(e)
					L5.r2_2.d(e)
					val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
					wrapped.initCause(e)
					throw wrapped
				}
				// Kept apart from disposables and disposed on its own in P.
				delayDisposable = tickObserver

				// Fire once after the full delay
				val delay = g0().getInt("KEY_DELAY").toLong()
				tb.b_2.b(scheduler, "scheduler is null")
				// Sets the counter to 0 after the whole delay, e.g. 5 seconds for a delay of 5.
				val timer = Ab.v_2(Math.max(delay, 0L), unit, scheduler).d(ob.b_2.a())
				val timerObserver = vb.d_2({ _: Any? -> updateCounter(0) }, missingErrorHandler)
				try {
					timer.f(Ab.d_2(timerObserver, emptyConsumer, { error: Throwable -> Logs.b(s(), error.message) }, emptyAction, emptyAction))
				} catch (e: NullPointerException) {
					throw e
				} catch (e: Throwable) {
					L5.y_2.c(e)
					L5.r2_2.d(e)
					val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
					wrapped.initCause(e)
					throw wrapped
				}
				disposables.b(timerObserver)
			}

			//Анимация
			revealed = true
			try {
				val cx = revealView!!.width
				val cy = revealView!!.height
				// The circle is centred on the bottom-right corner, so the diagonal covers the
				// view. A 300x400 view gives 500.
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
			revealView!!.visibility = View.INVISIBLE
			// With no fragment manager there is nothing to remove from.
			val fragmentManager = d0 ?: return
			val transaction = S1.a_2(fragmentManager)
			transaction.k(0, 0)
			transaction.i(this)
			if (transaction.g) {
				throw IllegalStateException("This transaction is already being added to the back stack")
			}
			transaction.h = false
			transaction.r.B(transaction, false)
		} catch (e: Exception) {
			// Failures are only logged, so a dismissal never throws to the caller.
			Logs.b(s(), e.message)
		}
	}


	override fun P() {
		super.P()
		// Disposing both holders stops the ticks and the final timer.
		disposables.e()
		delayDisposable?.let { sb.b_2.b(it) }
	}


	fun animateDismiss(runnable: Runnable) {
		// With no view, nothing animates and the runnable never runs.
		if (revealView == null) return
		// get the center for the clipping circle
		try {
			val cx = revealView!!.width
			val cy = revealView!!.height
			val finalRadius = hypot(cx.toDouble(), cy.toDouble()).toFloat()

			// Reverses the reveal by shrinking the circle to zero. The listener then runs the
			// runnable.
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
		// At zero or below, the close button shows and the counter hides. A count of 3 shows "3"
		// and hides close.
		val hasCounter = counter <= 0
		(binding.close as ImageView).visibility = if (hasCounter.not()) View.INVISIBLE else View.VISIBLE
		val counterView = binding.counter as TextView
		counterView.visibility = if (hasCounter) View.INVISIBLE else View.VISIBLE
		counterView.text = counter.toString()
		return binding
	}


	// region INJECTION
	override fun R(savedInstanceState: Bundle?): LayoutInflater {
		val baseInflater = super.R(savedInstanceState)
		return baseInflater.cloneInContext(Ta.h_2(baseInflater, this))
	}

	override fun s(): Context? {
		// Returns null only when there is no base context and injection has not happened.
		return if (super.s() == null && !contextInjected) null else {
			initContextIfNeeded()
			injectedContext
		}
	}

	override fun J(activity: Activity) {
		super.J(activity)
		L5.V2_2.d(injectedContext == null || Ta.f_2.c(injectedContext) === activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
		initContextIfNeeded()
		injectIfNeeded()
	}

	override fun b(): Any {
		// The check is repeated inside the lock, with componentManager volatile, so only one is
		// created.
		if (componentManager == null) {
			synchronized(lock) {
				if (componentManager == null) {
					componentManager = Ta.f_2(this)
				}
			}
		}
		return componentManager!!.b()
	}

	override fun f(): androidx.lifecycle.p0_2 {
		return L5.f2.e(this, super.f())
	}

	fun initContextIfNeeded() {
		if (injectedContext == null) {
			injectedContext = Ta.h_2(super.s(), this)
			contextInjected = L5.H_2.e(super.s())
		}
	}

	fun injectIfNeeded() {
		if (!injected) {
			// The flag is set first so a nested call cannot inject twice.
			injected = true
			premiumData = (b() as AppComponent).appModule.premiumStateHolderProvider.get() as PremiumStateHolder
		}
	}

	fun attachInjected(activity: Context) {
		super.K(activity)
		initContextIfNeeded()
		injectIfNeeded()
	}

	var injectedContext: Ta.h_2? = null
	var contextInjected = false

	@Volatile
	var componentManager: Ta.f_2? = null
	val lock = Any()
	var injected = false
	// endregion
}
