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
import app.base.AppModule
import app.base.RemoteConfigController
import app.databinding.FragmentPurchaseBinding
import app.premium.PremiumStateHolder
import app.premium.PriceDetails
import app.premium.PurchaseSource
import app.util.Logs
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
        private const val KEY_DELAY = "KEY_DELAY"
        private const val KEY_RESULT = "result"
        private const val VALUE_PROMO = "promo"
    }
    lateinit var premiumData: PremiumStateHolder
    lateinit var remoteConfigController: RemoteConfigController
    private lateinit var binding: FragmentPurchaseBinding
    private var closeCountdown: Disposable? = null
    private var revealStarted = false
    private val disposables = CompositeDisposable()
    private var rootLayout: ConstraintLayout? = null
    override fun onAttach(context: Activity) {
        super.onAttach(context)
        // A re-attach is accepted only if it goes to the same activity as the existing wrapper.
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
        binding = FragmentPurchaseBinding.inflate(inflater, container, false)
        rootLayout = binding.content
        binding.title.text = if (remoteConfigController.isPromoEnabled()) {
            getString(R.string.purchase_title_promo)
        } else {
            getString(R.string.purchase_title)
        }
        binding.close.setOnClickListener { hideAnimated { dismissFragment() } }
        setButtonEnabled(false)
        premiumData.observe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { price -> binding.setPrices(price) },
                { error ->
                    Timber.e(error, "failed to get price")
                }
            )
            .addTo(disposables)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the composite usable when the view is created again.
        disposables.clear()
        // The countdown is not in disposables, so it has to be disposed separately here.
        closeCountdown?.dispose()
    }
    /**
     * Views inflated through this inflater get a context wrapped with this fragment's component.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val clonedInflater = super.onGetLayoutInflater(savedInstanceState)
        return clonedInflater.cloneInContext(FragmentComponentManager.createContextWrapper(clonedInflater, this))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .edit().putBoolean("KEY_IS_PROMO_KNOWN", true).apply()
        context!!.logCustomFirebaseEvent(
            "purchase",
            bundleOf(KEY_RESULT to VALUE_PROMO)
        )
        // The reveal needs real width and height. Before layout both are 0 and the radius would be
        // 0.
        if (view.isLaidOut && !view.isLayoutRequested) {
            revealWithCountdown()
        } else {
            view.doOnNextLayout {
                revealWithCountdown()
            }
        }
    }
    @Volatile
    private var componentManager: FragmentComponentManager? = null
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
    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory()
        )
    }
    var hiltContext: ContextWrapper? = null
    var wrapsBaseContext = false
    /**
     * Returns the wrapped context, never the raw one. It returns null while detached unless
     * wrapsBaseContext is set.
     */
    final override fun getContext(): Context? {
        if (super.getContext() == null && !wrapsBaseContext) {
            return null
        }
        initHiltContext()
        return hiltContext
    }
    private fun formatPrice(priceDetails: PriceDetails): String {
        // Currency.getInstance throws on an unknown code. Both an empty code and a bad code fall
        // back to the default locale's currency.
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
        // The fraction digits follow the currency. In a US locale, 1234.56 prints as "1,234.56"
        // for USD and "1,235" for JPY (0 digits).
        localizedFormatter.maximumFractionDigits = currency!!.defaultFractionDigits
        val formattedPrice = localizedFormatter.format(priceDetails.price)
        return "$formattedPrice ${currency.symbol}"
    }
    private fun setButtonEnabled(purchaseSource: PurchaseSource, enabled: Boolean) {
        // Sources other than these three change nothing.
        when (purchaseSource) {
            PurchaseSource.YEAR -> {
                binding.cardOne.contentLayout.isEnabled = enabled
            }
            PurchaseSource.MONTH -> {
                binding.cardTwo.contentLayout.isEnabled = enabled
            }
            PurchaseSource.LIFETIME -> {
                binding.cardFour.contentLayout.isEnabled = enabled
            }
            else -> {}
        }
    }
    private fun hideAnimated(onComplete: Runnable) {
        val v = rootLayout ?: return
        try {
            val cx = v.width
            val cy = v.height
            // Radius from the bottom-right corner to the far corner, so the circle covers the
            // whole view. Example: 1080x1920 gives about 2203.
            val finalRadius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()
            val anim = ViewAnimationUtils
                .createCircularReveal(v, cx, cy, finalRadius, 0f)
            anim.duration = 500L
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onComplete.run()
                }
            })
            anim.start()
        } catch (e: IllegalStateException) {
            dismissFragment()
        }
    }
    private fun initHiltContext() {
        if (hiltContext == null) {
            val parent = super.getContext()
            hiltContext =
                FragmentComponentManager.createContextWrapper(parent, this)
            wrapsBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }
    private fun injectMembers() {
        // Both onAttach overloads call this, and one may call the other, so the flag keeps
        // injection to one pass.
        if (!injected) {
            injected = true
            val appComponent = (generatedComponent() as PurchaseFragmentInjector) as AppComponent
            injectPurchaseFragment(appComponent.appModule)
        }
    }
    private var injected = false
    private fun injectPurchaseFragment(appModule: AppModule?) {
        this.premiumData = appModule!!.measurementsRepoProvider.get()
        remoteConfigController = appModule.resourcesProvider.get()
    }
    private fun dismissFragment() {
        try {
            // The root is hidden first so nothing is drawn between the end of the hide animation
            // and removal. commitNow removes synchronously, with no transition.
            rootLayout!!.isInvisible = true
            val fragmentManager = fragmentManager ?: return
            fragmentManager
                .beginTransaction()
                .setCustomAnimations(0, 0)
                .remove(this)
                .commitNow()
        } catch (e: Exception) {
            Logs.showToast(context, e.message)
        }
    }
    private fun updateCounter(counter: Int): FragmentPurchaseBinding {
        // At 0 or below, the close button replaces the counter. Above 0, only the counter is
        // shown.
        val closeReady = counter <= 0
        binding.close.isInvisible = !closeReady
        binding.counter.isInvisible = closeReady
        binding.counter.text = counter.toString()
        return binding
    }
    private fun setButtonEnabled(enabled: Boolean) {
        binding.cardOne.root.isEnabled = enabled
        binding.cardFour.root.isEnabled = enabled
    }
    private fun FragmentPurchaseBinding.setPrices(prices: Map<String, PriceDetails>) {
        // Entries are matched by substring of the key. If none matches, the text is set to null
        // and the card detail shows empty.
        cardOne.bottomDetails.text = prices.entries.find { price -> price.key.contains("year") }
            ?.let { entry ->
                getString(R.string.purchase_offer_interval, formatPrice(entry.value), getString(R.string.year))
            }
        cardTwo.bottomDetails.text = prices.entries.find { price -> price.key.contains("monthly") }
            ?.let { entry ->
                getString(R.string.purchase_offer_interval, formatPrice(entry.value), getString(R.string.month))
            }
        cardFour.topDetails.text = prices.entries.find { price -> price.key.contains("lifetime") }
            ?.let { entry ->
                getString(R.string.purchase_offer_one_time, formatPrice(entry.value))
            }
        val oneMonthPrice = prices[ID_MONTHLY]?.price
        val lifetimePrice = prices[ID_LIFETIME]?.price
        // The lifetime card is disabled when a year of monthly payments costs less than lifetime.
        // Example: 2.99 × 12 = 35.88 < 40 disables it. If either price is missing, the card stays
        // enabled.
        if (oneMonthPrice != null && lifetimePrice != null
            && oneMonthPrice * 12 < lifetimePrice
        ) {
            cardFour.container.isSelected = false
            cardFour.container.isEnabled = false
            cardFour.inapplicable.isVisible = true
        } else {
            cardFour.container.isSelected = true
            cardFour.container.isEnabled = true
            cardFour.inapplicable.isVisible = false
        }
    }
    private fun revealWithCountdown() {
        // The reveal and countdown run only when the fragment is resumed, or once a reveal has
        // already started.
        if (isResumed || revealStarted) {
            updateCounter(requireArguments().getInt(KEY_DELAY))
            if (requireArguments().getInt(KEY_DELAY) > 0) {
                // One-element array used as a mutable cell for the lambda. It starts at the delay
                // and drops by 1 each second.
                val counter = intArrayOf(requireArguments().getInt(KEY_DELAY))
                closeCountdown = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { error ->
                        Timber.e(error, "failed to start close timer")
                    }
                    .subscribe {
                        counter[0]--
                        updateCounter(counter[0])
                    }
                // A separate one-shot timer fires after the full delay. It forces the close state
                // and re-binds the close action, whatever the ticking counter shows.
                Observable.timer(requireArguments().getInt(KEY_DELAY).toLong(), TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { error ->
                        Timber.e(error, "failed to start close timer")
                    }
                    .subscribe {
                        updateCounter(0)
                        binding.close.setOnClickListener { hideAnimated { dismissFragment() } }
                    }
                    .addTo(disposables)
            }
            revealStarted = true
            try {
                val v    = rootLayout!!
                val cx   = v.width
                val cy   = v.height
                val finalRadius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()
                val anim = ViewAnimationUtils.createCircularReveal(v, cx, cy, 0f, finalRadius)
                anim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(a: Animator) { }
                })
                anim.duration = 500L
                anim.start()
            } catch (e: IllegalStateException) {
                dismissFragment()
            }
        }
    }
}
