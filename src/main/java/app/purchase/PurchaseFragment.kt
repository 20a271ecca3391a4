/*
 * Shows a purchase screen whose option cards are enabled from a premium-state stream, with a
 * circular reveal on open and on close. Hilt wiring runs in onAttach and must finish before
 * onCreateView, because that reads premiumData, which injection sets. onCreateView subscribes to
 * the premium state on the io scheduler and delivers it on the main thread. Once the view has a
 * size, onLayoutReady starts an optional close countdown and the reveal. closeWithAction plays the
 * reveal in reverse and then removes the fragment. Work held in disposables, and the separately
 * held closeCountdown, ends in onDestroyView.
 */
package app.purchase

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.doOnNextLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.AppComponent
import app.base.AppComponent as PurchaseFragmentInjector
import app.base.AppComponentImpl as AppModule
import app.base.CalmPresenterFactory as RemoteConfigController
import binding.DependencyResolver as FragmentPurchaseBinding
import app.async.SwitchedLambda
import app.premium.OneShotLayoutListener
import app.premium.PremiumStateHolder
import app.premium.PriceDetails
import app.premium.PurchaseSource
import app.premium.SwitchingAnimatorListener
import kotlin.jvm.internal.Ref
import logging.Logs
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.text.NumberFormat
import java.util.Currency
import java.util.concurrent.TimeUnit
import timber.log.Timber

class PurchaseFragment : Fragment(), GeneratedComponentManager<Any> {
    companion object {
        /**
         * Argument key for the close delay in seconds; if it is missing, getInt returns 0, so no
         * countdown runs.
         */
        private const val KEY_DELAY = "KEY_DELAY"
        private const val KEY_RESULT = "result"
        private const val VALUE_PROMO = "promo"
        // The Java callers (SubscriptionStateHandler) call these two as statics with the fragment first.
        @JvmStatic fun setOptionAvailable(fragment: PurchaseFragment, source: PurchaseSource, enabled: Boolean) = fragment.setButtonEnabled(source, enabled)
        @JvmStatic fun formatPrice(fragment: PurchaseFragment, priceDetails: PriceDetails) = fragment.formatPrice(priceDetails)
    }
    /**
     * Set by injectPurchaseFragment during onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var premiumData: PremiumStateHolder
    lateinit var remoteConfigController: RemoteConfigController
    lateinit var binding: FragmentPurchaseBinding
    /**
     * The per-second interval is kept here rather than in disposables, so onDestroyView disposes
     * it on its own.
     */
    private var closeCountdown: Disposable? = null
    /**
     * Once true, onLayoutReady proceeds even when the fragment is not resumed.
     */
    private var revealStarted = false
    private val disposables = CompositeDisposable()
    private var rootLayout: ConstraintLayout? = null
    /**
     * checkState rejects reattaching to a different activity. Both onAttach overloads run the same
     * two steps, and the injected flag keeps injection to a single pass.
     */
    override fun onAttach(context: Activity) {
        super.onAttach(context)
        Preconditions.checkState(
            hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == context,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initHiltContext()
        injectMembers()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initHiltContext()
        injectMembers()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToParent false, because the fragment manager adds the returned root
        // itself.
        binding = FragmentPurchaseBinding.inflate(inflater, container, false)
        rootLayout = binding.content
        binding.close.setOnClickListener(OptionClickListener(this, 0))
        // This overload disables only the first and third cards' cardView; the second card is left
        // as it is.
        setButtonEnabled(false)
        // Emissions are moved to the main thread because the handler changes views. Errors are
        // only logged, and the subscription ends when disposables is cleared.
        premiumData.stateFlow
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SubscriptionStateHandler(this, 0)::invoke,
                { error ->
                    Timber.e(error, "failed to get price")
                }
            )
            .addTo(disposables)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        closeCountdown?.dispose()
    }
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val clonedInflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned into Hilt's wrapper context, so views inflated through it resolve
        // against this fragment's component.
        return clonedInflater.cloneInContext(FragmentComponentManager.createContextWrapper(clonedInflater, this))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The flag write and the analytics event happen every time a view is created, not just
        // once per install.
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .edit().putBoolean("KEY_IS_PROMO_KNOWN", true).apply()
        context!!.logCustomFirebaseEvent(
            "purchase",
            bundleOf(KEY_RESULT to VALUE_PROMO)
        )
        // A laid-out view with no pending layout already has its final width and height, so the
        // reveal can start now; otherwise the listener waits for a layout pass.
        if (view.isLaidOut && !view.isLayoutRequested) {
            onLayoutReady()
        } else {
            view.addOnLayoutChangeListener(OneShotLayoutListener(2, this))
        }
    }
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    /**
     * Double-checked locking: componentManager is volatile, so a thread that skips the lock still
     * sees a fully built manager.
     */
    final override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
    private val componentLock = Any()
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this, super.defaultViewModelProviderFactory
        )
    var hiltContext: ContextWrapper? = null
    var wrapsBaseContext = false
    /**
     * Returns null while detached unless wrapsBaseContext is set; otherwise it returns the lazily
     * built Hilt wrapper.
     */
    final override fun getContext(): Context? {
        if (super.getContext() == null && !wrapsBaseContext) {
            return null
        }
        initHiltContext()
        return hiltContext
    }
    /**
     * An empty or invalid code falls back to the default locale's currency. The fraction digits
     * come from the currency: for "JPY" with price 1200.6 in a US locale, the digits limit is 0,
     * so the result is "1,201" plus the yen symbol.
     */
    private fun formatPrice(priceDetails: PriceDetails): String {
        val currency = try {
            if (priceDetails.currencyCode.isNotEmpty()) {
                Currency.getInstance(priceDetails.currencyCode)
            } else {
                NumberFormat.getCurrencyInstance().currency
            }
        } catch (e: Throwable) {
            NumberFormat.getCurrencyInstance().currency
        }
        val localizedFormatter = NumberFormat.getNumberInstance()
        localizedFormatter.maximumFractionDigits = currency!!.defaultFractionDigits
        val formattedPrice = localizedFormatter.format(priceDetails.price)
        return "$formattedPrice ${currency.symbol}"
    }
    /**
     * Each source maps to one card's contentLayout, not its cardView; any other source is ignored.
     */
    private fun setButtonEnabled(purchaseSource: PurchaseSource, enabled: Boolean) {
        when (purchaseSource) {
            PurchaseSource.PURCHASE -> {
                binding.first.contentLayout.isEnabled = enabled
            }
            PurchaseSource.REWARD_AD -> {
                binding.second.contentLayout.isEnabled = enabled
            }
            PurchaseSource.SUBSCRIPTION -> {
                binding.third.contentLayout.isEnabled = enabled
            }
            else -> {}
        }
    }
    /**
     * Returns at once if no view was created. If creating the animator throws
     * IllegalStateException, finishDismiss runs directly and onComplete is not invoked.
     */
    fun closeWithAction(onComplete: Runnable?) {
        val v = rootLayout ?: return
        try {
            val cx = v.width
            val cy = v.height
            // The radius is the diagonal, so a circle centred on the bottom-right corner covers
            // the whole view: 1080 by 1920 gives about 2202.9.
            val finalRadius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()
            val anim = ViewAnimationUtils
                .createCircularReveal(v, cx, cy, finalRadius, 0f)
            anim.duration = 500L
            anim.addListener(SwitchingAnimatorListener(this, 1, onComplete))
            anim.start()
        } catch (e: IllegalStateException) {
            finishDismiss()
        }
    }
    /**
     * The wrapper is built once; later calls keep the first one, even if super.getContext changes.
     */
    private fun initHiltContext() {
        if (hiltContext == null) {
            val parent = super.getContext()
            hiltContext =
                FragmentComponentManager.createContextWrapper(parent, this)
            wrapsBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }
    private fun injectMembers() {
        if (!injected) {
            // The flag is set before injecting, so the nested onAttach call does not inject a
            // second time.
            injected = true
            val appComponent = (generatedComponent() as PurchaseFragmentInjector) as AppComponent
            injectPurchaseFragment(appComponent.appModule)
        }
    }
    private var injected = false
    private fun injectPurchaseFragment(appModule: AppModule?) {
        this.premiumData = appModule!!.premiumStateProvider.get() as PremiumStateHolder
        remoteConfigController = appModule.remoteConfigProvider.get() as RemoteConfigController
    }
    fun finishDismiss() {
        try {
            // The root is hidden first so nothing is drawn between the end of the hide animation
            // and removal. commit removes it on the next pass, with no transition, so the follow-up
            // action that closeWithAction runs after this still finds the activity.
            rootLayout!!.isInvisible = true
            // Once detached there is no manager, so the view stays hidden but the fragment is not
            // removed.
            val fragmentManager = fragmentManager ?: return
            fragmentManager
                .beginTransaction()
                .setCustomAnimations(0, 0)
                .remove(this)
                .commit()
        } catch (e: Exception) {
            // Any failure is shown as a toast instead of being thrown to the caller.
            Logs.showToast(context, e.message)
        }
    }
    /**
     * At zero or below, close is shown and the counter is hidden; for 3, close is hidden and the
     * counter reads "3". The text is updated in both cases.
     */
    fun onCountdownTick(counter: Int): FragmentPurchaseBinding {
        val closeReady = counter <= 0
        binding.close.isInvisible = !closeReady
        binding.counter.isInvisible = closeReady
        binding.counter.text = counter.toString()
        return binding
    }
    private fun setButtonEnabled(enabled: Boolean) {
        binding.first.cardView.isEnabled = enabled
        binding.third.cardView.isEnabled = enabled
    }
    /**
     * If the fragment is neither resumed nor already revealed, nothing happens here.
     */
    fun onLayoutReady() {
        if (isResumed || revealStarted) {
            // With a delay of 5, the counter shows "5" straight away; after five seconds the timer
            // below calls onCountdownTick(0), which shows close.
            onCountdownTick(requireArguments().getInt(KEY_DELAY))
            if (requireArguments().getInt(KEY_DELAY) > 0) {
                // A mutable cell shared with the tick lambda (SwitchedLambda kind 16). It starts at
                // the delay and drops by 1 each second.
                val counter = Ref.IntRef().apply { element = requireArguments().getInt(KEY_DELAY) }
                closeCountdown = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { error ->
                        Timber.e(error, "failed to start close timer")
                    }
                    .subscribe(SwitchedLambda(this, 16, counter)::invoke)
                // This timer goes into disposables, while the interval above stays in
                // closeCountdown; the timer firing does not dispose the interval.
                Observable.timer(requireArguments().getInt(KEY_DELAY).toLong(), TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { error ->
                        Timber.e(error, "failed to start close timer")
                    }
                    .subscribe {
                        onCountdownTick(0)
                        // The close listener is set again once the countdown ends.
                        binding.close.setOnClickListener(OptionClickListener(this, 0))
                    }
                    .addTo(disposables)
            }
            // Set before the animation starts, so a failed reveal still counts as started on any
            // later call.
            revealStarted = true
            try {
                val v    = rootLayout!!
                val cx   = v.width
                val cy   = v.height
                val finalRadius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()
                // The reverse of closeWithAction: it grows from radius 0 at the bottom-right
                // corner out to the full diagonal.
                val anim = ViewAnimationUtils.createCircularReveal(v, cx, cy, 0f, finalRadius)
                anim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(a: Animator) { }
                })
                anim.duration = 500L
                anim.start()
            } catch (e: IllegalStateException) {
                // The same fallback as closing: if the view cannot animate, the fragment removes
                // itself.
                finishDismiss()
            }
        }
    }
}
