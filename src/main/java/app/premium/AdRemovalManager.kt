/*
 * Decides whether the app shows ads by combining Play Billing purchases with a time-limited
 * rewarded-ad bonus, both kept in default shared preferences. At startup the constructor starts a
 * lifecycle coroutine and registers banner broadcast receivers. loadProductDetails then either
 * marks the user ad-free or fetches product details and starts the ad SDK. Purchases arrive
 * through handlePurchase, which disables ads, acknowledges purchases and tells the registered
 * BillingCallback listeners on the main thread. launchPurchaseFlow reads the productDetails list,
 * so it can only find a product after loadProductDetails has filled that list.
 */
package app.premium

import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ads.AdRefreshTask
import ads.standin.ConsentInformation
import ads.standin.RewardedAd
import billing.ProductType
import billing.StandInBillingClient
import crash.ErrorReporter
import timber.log.Timber

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.ads.AdRequest

import java.util.concurrent.TimeUnit

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class AdRemovalManager(@JvmField val config: RewardState) {

    @JvmField var rewardedAd: InterstitialAdLoader? = null
    @JvmField var interstitialAd: RewardedAd? = null
    var adsEnabled: Boolean = false
    @JvmField val cache: AdRequest.Builder = AdRequest.Builder()
    /**
     * A HashSet, so registering the same callback twice still notifies it once per event.
     */
    @JvmField val listeners = HashSet<BillingCallback>()
    @JvmField var productDetails: List<ProductDetails> = emptyList()
    val adEventHandler = AdEventListener(1, this)
    val mainHandler = Handler(Looper.getMainLooper())
    val refreshTask = AdRefreshTask(3, this)
    @JvmField val billingClient: BillingClient

    init {
        val listener = BillingListener(this, 0)
        // Fails construction with IllegalArgumentException when the config has no activity,
        // because every later method reads config.activity.
        val context = config.activity ?: throw IllegalArgumentException("Please provide a valid Context.")
        // Play Billing's client needs the Play Store service, absent here: the stand-in answers "not purchased".
        billingClient = StandInBillingClient(listener)
        val broadcastManager = LocalBroadcastManager.getInstance(context)
        // lifecycleScope ties this coroutine to the activity, so it is cancelled when the activity
        // is destroyed.
        context.lifecycleScope.launch {
            lifecycleRewardCoroutine(context)
        }
        // Each banner action gets its own receiver; the index 0 to 3 passed with this picks the
        // action it handles.
        broadcastManager.registerReceiver(BannerReceiver(this, 0), IntentFilter("ACTION_BANNER_AD_CLICKED"))
        broadcastManager.registerReceiver(BannerReceiver(this, 1), IntentFilter("ACTION_BANNER_AD_LOADED"))
        broadcastManager.registerReceiver(BannerReceiver(this, 2), IntentFilter("ACTION_BANNER_AD_REMOVED"))
        broadcastManager.registerReceiver(BannerReceiver(this, 3), IntentFilter("ACTION_BANNER_AD_FAILED_TO_LOAD"))
    }

    suspend fun startBillingConnection() {
        suspendCancellableCoroutine<Unit> { continuation ->
            // Binds to the Play Store billing service unless a connection is already up or in progress
            billingClient.startConnection(PurchaseCallback(continuation))
            // If the awaiting coroutine is cancelled before the connection callback resumes it,
            // the ClientDisconnector handler runs.
            continuation.invokeOnCancellation(ClientDisconnector(this, 0))
        }
    }

    suspend fun handlePurchase(purchase: Purchase) {
        // Pending purchases are not paid yet, so they neither remove ads nor get acknowledged
        // here.
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            return
        }
        val products = purchase.products
        // The one-time product is checked first, so a purchase listing both it and a subscription
        // reports KIND_7 only.
        if (products.contains(AD_REMOVAL_SKU)) {
            disableAds()
            acknowledgePendingPurchases()
            val context = config.activity
            context.getSharedPreferences("billing", 0)
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PERIOD_ADS_FREE, true).apply()
            Timber.d("Ad removal is purchased")
            notifyListeners(listeners, CallbackInvoker.KIND_7)
            return
        }
        // A purchase of any other product is ignored without touching the preference flag.
        if (!products.contains(MONTHLY_SUBSCRIPTION_SKU) && !products.contains(YEARLY_SUBSCRIPTION_SKU)) {
            return
        }
        disableAds()
        acknowledgePendingPurchases()
        val context = config.activity
        context.getSharedPreferences("billing", 0)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PERIOD_ADS_FREE, true).apply()
        Timber.d("Ad removal subscription is purchased")
        notifyListeners(listeners, CallbackInvoker.KIND_8)
    }

    suspend fun loadProductDetails() {
        // On this path the method returns before querying details or calling initAdSdk, so
        // productDetails stays empty and the ad SDK is not started.
        if (hasAcknowledgedPurchase()) {
            Timber.i("Sku is purchased, disabling ads")
            val context = config.activity
            context.getSharedPreferences("billing", 0)
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PERIOD_ADS_FREE, true).apply()
            disableAds()
            acknowledgePendingPurchases()
            return
        }
        val context = config.activity
        context.getSharedPreferences("billing", 0)
        // Resets a previously stored true, so the flag tracks the latest purchase query; the
        // reward bonus uses a separate key and is unaffected.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PERIOD_ADS_FREE, false).apply()

        Timber.i("Sku is not purchased, proceeding with launch.")

        val monthlyProduct = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(MONTHLY_SUBSCRIPTION_SKU).setProductType("subs").build()
        val yearlyProduct = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(YEARLY_SUBSCRIPTION_SKU).setProductType("subs").build()
        val subscriptionProducts = listOf(monthlyProduct, yearlyProduct)

        val adRemovalProduct = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(AD_REMOVAL_SKU).setProductType("inapp").build()
        val inAppProducts = listOf(adRemovalProduct)

        // The two queries run one after the other, and productDetails keeps subscriptions before
        // the in-app product.
        val subs: List<ProductDetails> = queryProductDetails(subscriptionProducts)
        val inapp: List<ProductDetails> = queryProductDetails(inAppProducts)

        productDetails = subs + inapp
        initAdSdk()
        notifyListeners(listeners, ClientDisconnector(this, 1))
    }

    suspend fun notifyListeners(listeners: Set<BillingCallback>, event: (BillingCallback) -> Unit) {
        // Switches to the main dispatcher so callbacks can touch views; postToUi is the
        // non-suspending counterpart.
        withContext(Dispatchers.Main) {
            listeners.forEach { event(it) }
        }
    }

    fun postToUi(listeners: Set<BillingCallback>, event: (BillingCallback) -> Unit) {
        // runOnUiThread runs the block at once when already on the UI thread, otherwise it queues
        // it.
        config.activity.runOnUiThread {
            listeners.forEach { event(it) }
        }
    }

    suspend fun acknowledgePendingPurchases() {
        val subsPurchases = queryPurchases("subs")
        val inAppPurchases = queryPurchases("inapp")
        val purchases = subsPurchases + inAppPurchases
        // Subscription and in-app results are merged, so one empty check covers both types.
        if (purchases.isEmpty()) {
            Timber.d("No purchases to lookup")
            return
        }
        for (purchase in purchases) {
            if (purchase.isAcknowledged) {
                Timber.d("Purchase already acked %s", purchase.products)
                continue
            }
            val ackParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            // The acknowledgement is asynchronous and is not awaited, so the method can return
            // before Play confirms it.
            billingClient.acknowledgePurchase(ackParams, BillingListener(this, 1))
        }
    }

    suspend fun queryProductDetails(products: List<QueryProductDetailsParams.Product>): List<ProductDetails> =
        suspendCancellableCoroutine { continuation ->
            val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
            // Resumes with the details list whatever the billing result code is.
            billingClient.queryProductDetailsAsync(params) { _, details -> continuation.resume(details) }
        }

    suspend fun queryPurchases(productType: String): List<Purchase> =
        suspendCancellableCoroutine { continuation ->
            billingClient.queryPurchasesAsync(productType) { _, purchases -> continuation.resume(purchases) }
        }

    fun disableAds() {
        val manager: FragmentManager = config.activity.supportFragmentManager
        // The ad container fragment is looked up by its tag; nothing is removed when it is absent.
        val fragment = manager.findFragmentByTag("l")
        if (fragment != null) {
            val transaction = manager.beginTransaction()
            transaction.remove(fragment)
            // Commits synchronously and even after state is saved, so the fragment is gone before
            // listeners hear KIND_4.
            transaction.commitNowAllowingStateLoss()
        }
        if (rewardedAd != null) {
            rewardedAd = null
        }
        adsEnabled = false
        Timber.d("User has removed ads")
        postToUi(listeners, CallbackInvoker.KIND_4)
    }

    fun initAdSdk() {
        // Removing first keeps at most one pending refreshTask, so repeated calls restart the 100
        // ms delay instead of stacking runs.
        mainHandler.removeCallbacks(refreshTask)
        mainHandler.postDelayed(refreshTask, 100L)

        // Requests a consent information update (consent SDK stand-in here: no form is shown)
        val consentInformation = ConsentInformation.getInstance(config.activity)
        // Both callbacks are empty, so success and failure of the consent update are ignored.
        consentInformation.requestConsentInfoUpdate(config.activity, "610C237899951C0E265D09AF7F6E08B6", {}, {})
    }

    suspend fun hasAcknowledgedPurchase(): Boolean {
        val inAppPurchases = queryPurchases("inapp")
        // In-app purchases are queried first; subscriptions are only queried when no acknowledged
        // in-app purchase exists.
        if (inAppPurchases.any { it.isAcknowledged }) {
            return true
        }
        val subsPurchases = queryPurchases("subs")
        return subsPurchases.any { it.isAcknowledged }
    }

    fun areAdsDisabled(): Boolean {
        val context = config.activity
        // Ads count as off when either the purchase flag is set or a reward bonus is still
        // running.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PERIOD_ADS_FREE, false) ||
            hasActiveRewardBonus()
    }

    fun hasActiveRewardBonus(): Boolean {
        val context = config.activity
        val minCount = config.minCount

        val earned = PreferenceManager.getDefaultSharedPreferences(context).getLong(REWARDED_AD_TIME, 0L)
        val timePassed = System.currentTimeMillis() - earned
        // The bonus lasts minCount days; with minCount 3 the period is 259,200,000 ms. A
        // never-rewarded user has earned 0, so timePassed is the full epoch time and the check is
        // false.
        val period = TimeUnit.MILLISECONDS.convert(minCount.toLong(), TimeUnit.DAYS)

        return timePassed < period
    }

    fun launchPurchaseFlow(product: ProductType) {
        // ONE_TIME maps to the in-app product, SUBSCRIPTION to the monthly plan, and every other
        // type to the yearly plan.
        val sku = when (product) {
            ProductType.ONE_TIME -> AD_REMOVAL_SKU
            ProductType.SUBSCRIPTION -> MONTHLY_SUBSCRIPTION_SKU
            else -> YEARLY_SUBSCRIPTION_SKU
        }
        // first throws NoSuchElementException when the product was not among the loaded details.
        val details = productDetails.first { it.productId == sku }

        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // Only subscription details carry offer details; in-app products yield null here and get
        // no offer token, while subscriptions use their first offer.
        val offerToken = details.subscriptionOfferDetails?.firstOrNull()?.offerToken
        if (offerToken != null) {
            paramsBuilder.setOfferToken(offerToken)
        }
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(paramsBuilder.build()))
            .build()
        val responseCode: BillingResult = billingClient.launchBillingFlow(config.activity, billingFlowParams)
        Timber.d("Purchase result: %s", responseCode.debugMessage)
    }

    fun onUserRewarded() {
        Timber.d("User rewarded")
        disableAds()
        PreferenceManager.getDefaultSharedPreferences(config.activity).edit()
            .putLong(REWARDED_AD_TIME, System.currentTimeMillis()).apply()
        postToUi(listeners, CallbackInvoker.KIND_0)
    }

    fun showRewardedAd() {
        val loader = rewardedAd
        if (loader != null) {
            val activity = config.activity
            try {
                val ad = loader.interstitialAd
                // The ad is shown only when the loader's load time and expiration pass isValid, an
                // ad is loaded and no other ad is showing.
                if (InterstitialAdLoader.isValid(loader.loadTime, loader.expiration) && ad != null &&
                    !InterstitialAdLoader.isShowing
                ) {
                    ad.show(activity)
                    // Clearing the ad after show keeps the same ad from being shown twice.
                    loader.interstitialAd = null
                }
            } catch (e: Throwable) {
                ErrorReporter.report(e)
            }
            // The loader is dropped whether the ad was shown, skipped or threw, so a later call
            // needs a new loader.
            rewardedAd = null
        }
    }

    companion object {
        /**
         * Preference key of the purchased flag that handlePurchase, loadProductDetails and
         * areAdsDisabled share.
         */
        private const val PERIOD_ADS_FREE: String = "KEY_ADS_PURCHASED"
        private const val REWARDED_AD_TIME: String = "KEY_REWARDED_ADS_BONUS"

        private const val AD_REMOVAL_SKU: String = "com.ralbelix.myheart.no_advertisements"
        const val MONTHLY_SUBSCRIPTION_SKU: String = "com.ralbelix.myheart.subscription.monthly"
        private const val YEARLY_SUBSCRIPTION_SKU: String = "com.ralbelix.myheart.subscription.yearly"
    }
}
