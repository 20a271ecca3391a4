/*
 * Hosts the app's main screens and keeps navigation, ad removal, backup and wearable state in step
 * with the activity lifecycle. onCreate has to run first: it sets binding, closeHintController and
 * subscriptionController, and later methods read all three. Menu choices, back presses, paywall
 * callbacks and deep links end in mediator.showFragment, mediator.showPaywall or a purchase
 * through subscriptionController. mediator.currentFragment holds the tag of the visible screen.
 * That tag survives recreation under the "CURRENT_FRAGMENT" bundle key, which onSaveInstanceState
 * writes and both onCreate and onRestoreInstanceState read. Rx subscriptions gathered in
 * disposables and mediator.disposables are released in onDestroy.
 */
package com.ralbelix.myheart

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.backup.BackupSetupFragment
import app.premium.RewardedInterstitialCallback
import app.premium.BillingEventHandler
import app.premium.BillingListener
import app.premium.AdRemovalManager
import app.premium.DispatchingClickListener
import app.premium.PromoFragment
import app.premium.ProductMarker
import app.premium.RewardState
import billing.ProductType
import app.premium.PurchaseSource
import app.premium.VisibilityAnimator
import app.premium.OnShowPromoListener
import categorypicker.RemindersFragment
import categorypicker.HistoryFragment as HomeFragment
import app.fit.GoogleHealthFragment as HistoryFragment
import app.intelligence.IntelligenceFragment as StatsFragment
import app.plot.GraphFragment as ChartsFragment
import tags.TagsFragment
import app.pages.ClosablePage
import com.google.android.gms.common.api.Scope
import ads.standin.RewardedAd
import ads.standin.RewardedInterstitialAd
import com.google.android.gms.internal.auth.NavigationController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import app.base.CalmPresenterFactory
import app.base.InjectedSettingsActivity
import app.di.component.UserDataController
import databinding.DependencyResolver
import app.export.ExportDataFragment
import app.backup.DataMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import logging.Logs
import app.filter3.DismissClickListener
import app.callback.ValueCallback
import app.filter3.PaywallController
import app.navigation.NavigationHost
import app.navigation.TitleHost
import prompts.RatePrompt
import app.purchase.PurchaseFragment
import app.rating.RateClickListener
import categorypicker.UsersManagerFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import timber.log.Timber
import app.internal.utils.ThemeColors
import androidx.viewbinding.ViewBindings
import wear.WearHelper

/**
 * Implements five interfaces. purchase, onItemClick, showPromo and onValue are the overrides
 * through which paywalls and the home screen call back into this activity.
 */
class MyHeartActivity : InjectedSettingsActivity(), NavigationHost, TitleHost, ValueCallback, ProductMarker, OnShowPromoListener {

    /**
     * Fixed at "Home" no matter which screen is currently shown.
     */
    override fun screenName(): String = "Home"

    /**
     * Read for the user list in onValue and reloaded on configuration changes.
     */
    @Inject
    lateinit var data: UserDataController

    /**
     * Source of the areAdsEnabled and isSubscription flags, read at startup and by purchase().
     */
    @Inject
    lateinit var remoteConfigController: CalmPresenterFactory

    /**
     * Navigation hub: currentFragment holds the class name used as the tag of the visible screen,
     * and activity serves as the Context for dialogs and intents.
     */
    @Inject
    lateinit var mediator: PaywallController

    /**
     * Its connection is resumed and paused with this activity.
     */
    @Inject
    lateinit var wear: WearHelper

    /**
     * Supplies the application context and the vertical default for the "IS_VERTICAL" preference
     * read in onCreate.
     */
    @Inject
    lateinit var layoutModeManager: NavigationController

    /**
     * Assigned in onCreate before setContentView; setBottomBarVisible and collapseAdContainer read
     * it, so neither may run before then.
     */
    lateinit var binding: DependencyResolver

    // Null until onCreate has set up billing; check before use
    var subscriptionController: AdRemovalManager? = null
    /**
     * The same animator is handed to a BillingEventHandler in onCreate, so billing events and
     * setBottomBarVisible both work on one bar view.
     */
    var closeHintController: VisibilityAnimator? = null
    /**
     * Written by startPurchase even when billing is not ready and no purchase starts.
     */
    var pendingFragmentTag: String? = null
    /**
     * Holds the Drive permission check subscription; disposed in onDestroy.
     */
    val disposables = CompositeDisposable()

    /**
     * The steps run in order: the stub warning, super.onCreate, view lookup and binding, screen
     * restore, billing and bar setup, the first screen, the backup check, the connectivity check,
     * silent sign-in and the notification permission.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Warn when the app runs with a known repackaging stub present
        try {
            // Class.forName throws when the class is absent, and the empty catch swallows that
            // normal case, so the dialog is built only when the class loads.
            Class.forName("com.walkfreestub.internal.PushServiceProxy")
            val warningDialog = MaterialAlertDialogBuilder(this)
            warningDialog.setTitle(2131952544)
            // Cannot be cancelled: only the positive button is offered to close it.
            warningDialog.setCancelable(false)
            warningDialog.setPositiveButton(2131951617, DismissClickListener())
            warningDialog.setMessage(
                "Your device has been affected with malware. Please download my heart app from official store or install anti malware software!"
            )
            warningDialog.show()
        } catch (_: Exception) {
        }

        super.onCreate(savedInstanceState)
        val layoutModeManager: NavigationController = this.layoutModeManager
        // Reports "vertical" or "compact" from the stored flag, or from isVerticalByDefault() when
        // nothing is stored; toggleVerticalLayout writes the same key.
        Logs.setUserProperty(
            this,
            "layout_mode",
            if (PreferenceManager.getDefaultSharedPreferences(layoutModeManager.application.applicationContext)
                    .getBoolean("IS_VERTICAL", layoutModeManager.isVerticalByDefault())
            ) "vertical" else "compact"
        )

        // Inflated with no parent so that the root itself becomes the content view.
        val root = layoutInflater.inflate(2131558564, null, false)

        // Returns Nothing, so each elvis below either yields the view or aborts onCreate with the
        // resource name of the missing ID.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        // A view that is present but of another type fails the nullable cast with
        // ClassCastException instead of reaching missingView.
        val overlayContainer = ViewBindings.findChildViewById<View>(root, 2131361882) as FrameLayout? ?: missingView(2131361882)
        val bannerContainer = ViewBindings.findChildViewById<View>(root, 2131361883) as FrameLayout? ?: missingView(2131361883)
        // The results of these three lookups are discarded; they only assert that the views exist.
        ViewBindings.findChildViewById<View>(root, 2131361884) as ConstraintLayout? ?: missingView(2131361884)
        val closeHint = ViewBindings.findChildViewById<View>(root, 2131362006) as TextView? ?: missingView(2131362006)
        ViewBindings.findChildViewById<View>(root, 2131362007) as ImageView? ?: missingView(2131362007)
        ViewBindings.findChildViewById<View>(root, 2131362017) as ComposeView? ?: missingView(2131362017)
        val separator: View = ViewBindings.findChildViewById<View>(root, 2131362158) ?: missingView(2131362158)
        val mainContainer = ViewBindings.findChildViewById<View>(root, 2131362229) as FrameLayout? ?: missingView(2131362229)
        val rootLayout = root as ConstraintLayout
        val sideContainer = ViewBindings.findChildViewById<View>(root, 2131362843) as FrameLayout? ?: missingView(2131362843)

        // Later code reads closeHint and adContainer from this object.
        val binding = DependencyResolver(
            rootLayout, overlayContainer, bannerContainer, closeHint, separator, mainContainer, sideContainer, 14
        )
        this.binding = binding
        setContentView(rootLayout)

        val mediator: PaywallController = this.mediator

        // Restores the screen tag before showFragment below reads currentFragment; without it a
        // recreated activity would reopen the home screen.
        if (savedInstanceState != null && savedInstanceState.containsKey("CURRENT_FRAGMENT")) {
            mediator.currentFragment = savedInstanceState.getString("CURRENT_FRAGMENT")
        }

        // config.activity from this manager later becomes the animator's context and the activity
        // used for rewarded ads.
        val closeHintManager = AdRemovalManager(RewardState(this))
        this.closeHintController = VisibilityAnimator()
        val closeHintView = this.findViewById<View>(2131361884)
        // The animator must have its view set before any setBottomBarVisible call, which returns
        // early while closeHintController is null.
        val animator = this.closeHintController!!
        // View and context are set before any listener that could animate them is registered.
        animator.view = closeHintView
        animator.context = closeHintManager.config.activity

        // One of two listeners on the same manager; this one drives the bar and its view, and the
        // one added below gets the activity.
        val activity2 = BillingEventHandler(animator, closeHintView)
        closeHintManager.listeners.add(activity2)

        val listener = DispatchingClickListener(this, 4, closeHintManager)
        closeHintView!!.setOnClickListener(listener)

        // The ad container keeps its height only when ads are not disabled and remote config
        // enables them. For example, areAdsDisabled false with areAdsEnabled true keeps it; any
        // other combination collapses it.
        if (!closeHintManager.areAdsDisabled()) {
            if (!remoteConfigController.areAdsEnabled()) {
                collapseAdContainer()
            }
        } else {
            collapseAdContainer()
        }

        val listener2 = BillingEventHandler(this, closeHintManager)
        closeHintManager.listeners.add(listener2)
        // Published only after both listeners are registered; until then startPurchase, showPromo
        // and onNewIntent do nothing with billing.
        this.subscriptionController = closeHintManager

        val navigator: PaywallController = this.mediator
        // Falls back to the home screen when no screen was saved.
        navigator.showFragment(navigator.currentFragment ?: HomeFragment::class.java.name, false)

        val dataController = this.data
        // This scheduler is also used by the Drive permission check below.
        val io = Schedulers.io()
        val bufferSize = Flowable.bufferSize()
        // Repository changes are mapped on the io scheduler and delivered on the main thread; the
        // subscription is kept in disposables and ends in onDestroy.
        // cut: waits for the HomeCallback lambda group (this activity's own Rx lambdas, cases 1 and 2, and
        // startupTasks(): no file holds their bodies); restore when they are written
        // val subscribe = FlowableWrapper(dataController.repository.changes(), 1)
        //     .flatMap(Function2(HomeCallback(this, 1), 18), bufferSize, bufferSize)
        //     .subscribeOn(io)
        //     .observeOn(AndroidSchedulers.mainThread())
        //     .subscribe(Function2(HomeCallback(this, 2), 19), ErrorConsumer(7))
        // disposables.add(subscribe)

        // startupTasks().run()

        val pref: Boolean = DataMapper.isAutomaticBackupEnabled(this)
        // Reported before the Drive check below, which may still switch backup off.
        Logs.setUserProperty(this, "backup_enabled", if (pref) "yes" else "no")

        if (pref) {
            // hasPermissions is evaluated right away on the calling thread as the argument of
            // Single.just; the scheduler calls only affect how the result is delivered.
            val hasDriveAccess = Single.just(
                GoogleSignIn.hasPermissions(
                    GoogleSignIn.getLastSignedInAccount(this),
                    Scope("https://www.googleapis.com/auth/drive.appdata")
                )
            ).subscribeOn(io).observeOn(AndroidSchedulers.mainThread())
            // Backup without the Drive scope cannot run, so it is switched off, as the backup screen does.
            val consumerPair = hasDriveAccess.subscribe({ granted -> if (!granted) DataMapper.setAutomaticBackupEnabled(this, false) }, { Timber.e(it) })
            // Kept so the callback cannot run after onDestroy disposes the set.
            disposables.add(consumerPair)
        }

        val application: Any? = getSystemService(Context.CONNECTIVITY_SERVICE)
        // Having no network at launch also collapses the container; nothing here expands it again
        // when a network appears later.
        if ((application as ConnectivityManager).activeNetwork == null) {
            collapseAdContainer()
        }

        // The returned task is not observed.
        GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).silentSignIn()

        // checkSelfPermission returns 0 when the permission is granted, so a nonzero value means
        // it is missing; the check applies only on API 33 and up.
        if (Build.VERSION.SDK_INT >= 33 && this.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
            // Defers the request until the lifecycle has reached at least CREATED.
            lifecycleScope.launchWhenCreated {
                requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 10008)
            }
        }
    }

    /**
     * Maps menu item IDs to screens or dialogs; unknown IDs do nothing. Screens are shown by class
     * name with false as the second argument, while toggleVerticalLayout passes true.
     */
    fun onMenuItemSelected(menuItemId: Int) {
        val mediator: PaywallController = this.mediator
        val alertDialogueInterface = mediator.activity
        when (menuItemId) {
            2131362426 -> mediator.showFragment(BackupSetupFragment::class.java.name, false)
            2131362430 -> mediator.showFragment(ExportDataFragment::class.java.name, false)
            2131362431 -> mediator.showFragment(StatsFragment::class.java.name, false)
            2131362434 -> mediator.showFragment(HistoryFragment::class.java.name, false)
            2131362435 -> {
                alertDialogueInterface.getString(2131952533)
                alertDialogueInterface.startActivity(
                    Intent(alertDialogueInterface, HelpActivity::class.java)
                )
            }
            2131362437 -> mediator.showFragment(TagsFragment::class.java.name, false)
            2131362438 -> mediator.showFragment(HomeFragment::class.java.name, false)
            2131362448 -> {
                // One prompt object is shared by all three buttons, which pass indexes 0, 1 and 2
                // to tell them apart.
                val rateDialogHandler = RatePrompt(alertDialogueInterface, 24, alertDialogueInterface.getString(2131952534))
                val alertDialogBuilder = MaterialAlertDialogBuilder(alertDialogueInterface)
                alertDialogBuilder.setTitle(2131951849)
                val content = LayoutInflater.from(alertDialogueInterface).inflate(2131558680, null, false)
                content.findViewById<TextView>(2131362457)!!.setText(2131951847)
                alertDialogBuilder.setView(content)
                // Not cancellable, so the user must pick one of the three buttons.
                alertDialogBuilder.setCancelable(false)
                alertDialogBuilder.setPositiveButton(2131951848, RateClickListener(rateDialogHandler, 0))
                alertDialogBuilder.setNegativeButton(2131951846, RateClickListener(rateDialogHandler, 1))
                val neutralListener = RateClickListener(rateDialogHandler, 2)
                alertDialogBuilder.setNeutralButton(2131952311, neutralListener)
                alertDialogBuilder.show()
            }
            2131362449 -> mediator.showFragment(RemindersFragment::class.java.name, false)
            2131362450 -> {
                val dismissClickListener = DismissClickListener()
                val alertDialogBuilder = MaterialAlertDialogBuilder(alertDialogueInterface)
                alertDialogBuilder.setTitle(2131951655)
                alertDialogBuilder.setMessage(2131952120)
                alertDialogBuilder.setPositiveButton(2131951617, dismissClickListener)
                // A null listener still closes the dialog, with no further action.
                alertDialogBuilder.setNegativeButton(2131951616, null)
                alertDialogBuilder.show()
            }
            2131362453 -> {
                val intent = Intent()
                intent.setClass(alertDialogueInterface, SettingsActivity::class.java)
                alertDialogueInterface.startActivity(intent)
            }
            2131362455 -> mediator.showFragment(ChartsFragment::class.java.name, false)
            2131362456 -> mediator.showFragment(UsersManagerFragment::class.java.name, false)
            else -> {}
        }
    }

    /**
     * Chooses the product by the ordinal of type, so reordering the PurchaseSource constants
     * changes what is bought. Ordinals 0 to 2 start billing flows, 3 uses a rewarded ad, and any
     * other ordinal does nothing.
     */
    fun startPurchase(type: PurchaseSource, fragmentTag: String?) {
        pendingFragmentTag = fragmentTag
        // The tag is stored before this check, so it is kept even when billing is not set up.
        val billingViewModel: AdRemovalManager = this.subscriptionController ?: return
        when (type.ordinal) {
            0 -> billingViewModel.launchPurchaseFlow(ProductType.ONE_TIME)
            1 -> billingViewModel.launchPurchaseFlow(ProductType.SUBSCRIPTION)
            2 -> billingViewModel.launchPurchaseFlow(ProductType.YEAR_SUBSCRIPTION)
            3 -> {
                // A rewarded ad already held by the manager is shown now. Otherwise one is loaded
                // with the configured unit ID, and adUnitId must not be null.
                val googleConsentInformation: RewardedAd? = billingViewModel.interstitialAd
                val component = billingViewModel.config
                if (googleConsentInformation != null) {
                    googleConsentInformation.show(component.activity, BillingListener(billingViewModel, 2))
                } else {
                    RewardedInterstitialAd.load(
                        component.activity,
                        component.adUnitId!!,
                        billingViewModel.cache.build(),
                        RewardedInterstitialCallback(billingViewModel)
                    )
                }
            }
        }
    }

    /** The static paywall's offer button: the subscription when remote config offers one, else the one-time ad removal. */
    override fun purchase() {
        // Passes the current screen tag so that pendingFragmentTag records where the paywall was
        // opened.
        startPurchase(if (remoteConfigController.isSubscription()) PurchaseSource.SUBSCRIPTION else PurchaseSource.PURCHASE, mediator.currentFragment)
    }

    /** An option picked in the paywall's list. */
    override fun onItemClick(type: PurchaseSource) {
        startPurchase(type, mediator.currentFragment)
    }

    /**
     * Bar and hint are set separately: for example, (true, false) slides the bar in but hides the
     * hint text. The call returns before touching the hint while the animator is null.
     */
    fun setBottomBarVisible(visible: Boolean, showCloseHint: Boolean) {
        val animator: VisibilityAnimator = this.closeHintController ?: return
        if (visible) {
            animator.isEnabled = true
            animator.animate(animator.view, true)
        } else {
            animator.isEnabled = false
            animator.animate(animator.view, false)
        }
        // GONE rather than INVISIBLE, so the hidden hint takes no layout space.
        binding.closeHint.visibility = if (!showCloseHint) View.GONE else View.VISIBLE
    }

    /**
     * Flips the same "IS_VERTICAL" key that onCreate reports. With nothing stored and a vertical
     * default of true, the first call stores false.
     */
    fun toggleVerticalLayout() {
        val mediator: PaywallController = this.mediator
        val dataModeManager: NavigationController = mediator.settingsStore
        val context: Context = dataModeManager.application
        // The stored flag is inverted, with the default from isVerticalByDefault() used when nothing is stored yet,
        // so the first toggle flips that default.
        val vertical = !PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            .getBoolean("IS_VERTICAL", dataModeManager.isVerticalByDefault())
        // apply() updates the in-memory preferences at once, so the home screen shown next reads
        // the new value even before the disk write ends.
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext).edit()
            .putBoolean("IS_VERTICAL", vertical).apply()
        mediator.showFragment(HomeFragment::class.java.name, true)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the pause in onPause, so the wearable connection is active only while the
        // activity is resumed.
        wear.connection.resume()
    }

    override fun onPause() {
        super.onPause()
        val wearHelper: WearHelper = this.wear
        wearHelper.connection.pause()
        // The subscriber is disposed on pause but not cleared here.
        val subscriber = wearHelper.subscriber
        if (subscriber != null) {
            subscriber.dispose()
        }
    }

    /**
     * Only ever lowers minimumHeight to 0 and never restores it; it is called for disabled ads and
     * for a missing network.
     */
    fun collapseAdContainer() {
        val binding: DependencyResolver = this.binding
        if (binding.adContainer.minimumHeight != 0) {
            binding.adContainer.minimumHeight = 0
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    /**
     * The overlay container is checked first. While it shows a promo or purchase fragment,
     * backPerformed stays true and the press is consumed with no action.
     */
    override fun onBackPressed() {
        val mediator: PaywallController = this.mediator
        val fragmentManager: FragmentManager = mediator.activity.supportFragmentManager
        var backPerformed = true
        val persistentActivity: Fragment? = fragmentManager.findFragmentById(2131361882)

        if (persistentActivity !is PromoFragment && persistentActivity !is PurchaseFragment) {
            // The main container takes precedence; the side container is consulted only when the
            // main one is empty.
            val persistentActivity2: Fragment? = fragmentManager.findFragmentById(2131362229)
            val persistentFragment: Fragment? =
                if (persistentActivity2 != null) {
                    persistentActivity2
                } else {
                    fragmentManager.findFragmentById(2131362843)
                }
            // close() returns whether the page handled the press; false passes it to the system.
            if (persistentFragment is ClosablePage) {
                backPerformed = persistentFragment.close()
            } else {
                val cachedBackPressScreen: String? = mediator.currentFragment
                // The back press falls through to the system only when no screen is recorded or
                // the recorded screen is already the home; any other recorded screen is replaced by
                // the home first, so one back press leads there before the activity can close.
                if (cachedBackPressScreen != null && cachedBackPressScreen != HomeFragment::class.java.name) {
                    mediator.showFragment(HomeFragment::class.java.name, false)
                } else {
                    backPerformed = false
                }
            }
        }
        if (!backPerformed) {
            super.onBackPressed()
        }
    }

    /**
     * Matches the scheme and host without regard to case, and "sale" may be any of the path
     * segments. For example, segments ["promo", "sale"] match.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val uriValue: Uri? = intent.data
        if (uriValue != null) {
            val uriHost: String? = uriValue.host
            val uriScheme: String? = uriValue.scheme
            val paths: List<String>? = uriValue.pathSegments
            if (uriHost != null && uriScheme != null && paths != null) {
                if (uriHost.equals("bloodpressure", ignoreCase = true) &&
                    uriScheme.equals("appvendor", ignoreCase = true) && paths.contains("sale")
                ) {
                    val ignoreCase = subscriptionController
                    // The sale paywall appears only once billing is set up and ads are still on,
                    // with "push" as its source.
                    if (ignoreCase != null && !ignoreCase.areAdsDisabled()) {
                        val context = mediator
                        context.showPaywall(subscriptionController!!.config.saleOffer, "push", false, true)
                    }
                }
            }
        }
    }

    /**
     * Request 555 logs a "plus_one" analytics event and stops, 8765 is swallowed, and every other
     * code reaches super after optional logging.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("onActivityResult($requestCode,$resultCode,$data")
        subscriptionController!!
        if (requestCode == 555) {
            // Left empty, so the event carries no parameters.
            val bundleParams = Bundle()

            val properties: Array<Any> = arrayOf("plus_one", bundleParams.toString())
            Timber.d("Track event %s, with params: %s", *properties)

            FirebaseAnalytics.getInstance(this)
            FirebaseAnalytics.getInstance(this).logEvent("plus_one", bundleParams)
            return
        }
        if (requestCode == 8765) {
            return
        }
        if (requestCode == 10008) {
            Timber.d("Permission: $resultCode")
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Saves a tag only when a fragment with the current tag exists in the manager; otherwise
     * nothing is saved and onCreate falls back to the home screen.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        val navigator = mediator
        if (navigator.currentFragment != null) {
            val currentNavigation = navigator.activity.supportFragmentManager.findFragmentByTag(navigator.currentFragment)
            if (currentNavigation != null) {
                bundle.putString("CURRENT_FRAGMENT", currentNavigation.tag)
            }
        }
    }

    /**
     * Android calls this after onStart, so it runs after onCreate has already used the same key.
     */
    override fun onRestoreInstanceState(bundle: Bundle) {
        val navigator = mediator
        if (bundle.containsKey("CURRENT_FRAGMENT")) {
            navigator.currentFragment = bundle.getString("CURRENT_FRAGMENT")
        }
        // When restoring the saved view or fragment state throws, the error is logged and the
        // activity restarts fresh, dropping the saved state.
        try {
            super.onRestoreInstanceState(bundle)
        } catch (e: Exception) {
            Logs.logError(this, e.localizedMessage)
            val launchIntent = Intent(this, MyHeartActivity::class.java)
            finish()
            startActivity(launchIntent)
        }
    }

    fun onScreenUpdated() {
        mediator
    }

    /** The promo paywall a screen asks for, offered as the promo interstitial offers it. */
    override fun showPromo(source: String) {
        // Does nothing until billing is set up; shows the promo product with the caller's source.
        subscriptionController?.let { mediator.showPaywall(it.config.promoSku, source, false, false) }
    }

    /**
     * Values sent by the home screen: its own tag when shown, "change_user" from the profile
     * button and "add_measurement" from the add button.
     */
    override fun onValue(fragmentTag: String) {
        // Any other value, including the home screen's own tag, is ignored here.
        when (fragmentTag) {
            "change_user" -> {
                // The profile button only shows with more than one user: pick the user to switch to.
                val users = data.users().blockingFirst()
                // blockingFirst waits on the calling thread for the first user list and throws if
                // the stream completes empty. Names are listed in the same order as users, so
                // which indexes straight into it.
                MaterialAlertDialogBuilder(this)
                    .setItems(users.map { it.name }.toTypedArray()) { _, which -> data.setCurrentUser(users[which]) }
                    .show()
            }
            "add_measurement" -> {
                // The input form is the home's first page.
                (supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment?)?.showPage(0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mediator subscriptions and Rx subscriptions are both released here; nothing else in this class
        // cancels the repository stream.
        mediator.disposables.dispose()
        // A disposed CompositeDisposable also disposes anything added later, so this set cannot be
        // reused afterwards.
        disposables.dispose()
    }

    /**
     * Runs only for configuration changes the activity handles without being recreated; colors are
     * reloaded before the data.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ThemeColors.loadColors()
        data.reload()
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
