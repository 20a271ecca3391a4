/*
 * Connects one activity to ads and in-app billing, and passes each outcome on to every registered
 * RevenueListener. The constructor wires it all up: an ad callback, a main-thread loadAdsTask, a
 * billing client, four local broadcast receivers and a lifecycle observer. loadAdsTask inserts the
 * banner fragment, requests a rewarded ad and refreshes consent. The billing client's purchase
 * callback clears ads and acknowledges purchases, and the observer opens the billing connection
 * and later tears it down. scheduleAdLoad debounces loadAdsTask, and resetAds undoes it and clears
 * adsLoaded so the next run loads again. Ad-free state comes from a stored purchase flag or an
 * unexpired rewarded-bonus timestamp.
 */
package com.ralbelix.extras.revenue;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.ads.consent.ConsentInformation;

import h6.e6_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import n4.g1_2;

import org.json.JSONException;
import org.json.JSONObject;

import v5.o50;
import v5.vp;
import v5.x50;
import v5.y50;

@SuppressWarnings("ConstantConditions")
public class GoogleRevenue implements Revenue {
	public static final int NONE = 0;
	@NonNull
	public final AdConfig config;
	/**
	 * Only showConsentForm reads this, and that method does nothing while it is null.
	 */
	@Nullable
	public u4.b_2 consentHelper;
	/**
	 * loadAdsTask creates this on its first run with gdprEnabled. The observer's g callback sets
	 * its paused flag, which makes later runs skip the consent refresh.
	 */
	@Nullable
	public ConsentManager gdprConsent;
	/**
	 * The constructor builds this with the purchase callback. Several methods cast it to
	 * com.android.billingclient.api.b_2 to read its connection state value (field a) and its
	 * flags.
	 */
	@NonNull
	public final com.android.billingclient.api.a_2 billingClient;
	/**
	 * Every callback in this class iterates this set. Because it is a HashSet, adding the same
	 * listener twice registers it once.
	 */
	@NonNull
	public final Set<RevenueListener> listeners = new HashSet<>();
	@NonNull
	public final f4.k_2 adListener;
	@NonNull
	public final androidx.lifecycle.d_2 lifecycleObserver;
	/**
	 * launchPurchase reads one of these three fields and throws IllegalArgumentException("SKU
	 * cannot be null.") if it is still null, so they must be set before a purchase is launched.
	 */
	public SkuDetails inAppSku;
	public SkuDetails monthlySku;
	public SkuDetails yearlySku;
	/**
	 * Uses the main looper, so loadAdsTask runs on the UI thread where the fragment transactions
	 * it performs are allowed.
	 */
	@NonNull public final Handler handler;
	@NonNull public final Runnable loadAdsTask;
	@NonNull public final AdFactory adFactory;
	/**
	 * Created by loadAdsTask when it is missing. showInterstitial and resetAds both drop it, so
	 * the next load builds a fresh one.
	 */
	@Nullable public AdDisplayPolicy interstitialLoader;
	public boolean adsLoaded;

	/**
	 * The anonymous callbacks capture the final config parameter and this object's fields. That
	 * lets them be built before this.config is assigned, because they only run after construction
	 * finishes.
	 */
	public GoogleRevenue(@NonNull final AdConfig config) {
		// Handed to AdDisplayPolicy, so interstitial events reach listeners: d means failed, a
		// means loaded, c means opened. b receives an error object and ignores it.
		this.adListener = new f4.k_2() {
			@Override public void d() {
				for (RevenueListener listener : listeners) {
					listener.onAdFailedToLoad();
				}
			}

			@Override public void a() {
				for (RevenueListener listener : listeners) {
					listener.onAdLoaded();
				}
			}

			@Override public void c() {
				for (RevenueListener listener : listeners) {
					listener.onAdOpened();
				}
			}

			@Override public void b(f4.a_2 errorCode) {
			}
		};
		this.handler = new Handler(Looper.getMainLooper());
		// The whole task is skipped while the rewarded bonus is active, so an ad-free window loads
		// no banner, no rewarded ad and no consent. The policy is built before the adsLoaded
		// check. A run after showInterstitial has dropped the policy therefore rebuilds it, even
		// though everything else returns early.
		this.loadAdsTask = new Runnable() {
			@Override public void run() {
				if (!isRewardedBonusActive()) {
					if (interstitialLoader == null) {
						// With testInterstitialAd set, the configured interstitial ids are
						// replaced by one fixed unit id.
						interstitialLoader = new AdDisplayPolicy(
								config.activity,
								config.testInterstitialAd ? Collections.singletonList("ca-app-pub-3940256099942544/1033173712") : config.interstitialAdIds,
								config.interstitialInterval,
								adFactory,
								adListener);
					}

					if (adsLoaded) {
						nk.a_2.c.a("Ads already loaded", new Object[0]);
						return;
					} else {
						nk.a_2.c.a("Loading ads", new Object[0]);
					}

					// Show banner?
					if (config.activity.findViewById(config.bannerContainerId) != null) {
						// The banner goes in only when the layout has the container view and
						// nothing occupies it yet. A fragment already registered under
						// AdFragment.TAG is passed to the transaction instead of building a second
						// one.
						final androidx.fragment.app.b0 fm = config.activity.F();
						if (fm.E(config.bannerContainerId) == null) {
							final String tag = AdFragment.TAG;
							final androidx.fragment.app.o_2 adFragment = fm.F(tag);

							final androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);
							if (adFragment == null) {
								Calendar dateOfBirth = config.dateOfBirth;
								// KEY_DOB is added only when a date of birth is configured, so the
								// fragment's arguments carry no value at all otherwise.
								Bundle arguments = new Bundle();
								arguments.putStringArrayList("KEY_AD_ID", config.bannerAdIds);
								arguments.putBoolean("KEY_GDPR_ENABLED", config.gdprEnabled);
								arguments.putBoolean("KEY_RATING_ENABLED", config.ratingEnabled);
								if (dateOfBirth != null) {
									arguments.putLong("KEY_DOB", dateOfBirth.getTimeInMillis());
								}
								androidx.fragment.app.o_2 newFragment = new AdFragment();
								newFragment.H0(arguments);
								transaction.g(config.bannerContainerId, newFragment, tag, 1);
							} else {
								transaction.c(adFragment);
							}
							transaction.e();
						}
					}

					// Load rewarded ad
					String adUnitId = config.rewardedAdId;
					// testRewardedAd replaces the configured rewarded unit id with a fixed one.
					if (config.testRewardedAd) {
						adUnitId = "ca-app-pub-3940256099942544/5224354917";
					}

					f4.f_2 adRequest = adFactory.createAdRequest();
					RewardedLoadCallback loadCallback = new RewardedLoadCallback(GoogleRevenue.this);
					h5.o_2.j(config.activity, "Context cannot be null.");
					h5.o_2.j(adUnitId, "AdUnitId cannot be null.");
					x50 loader = new x50(config.activity, adUnitId);
					vp requestParcel = adRequest.a;
					try {
						if (false) {
							throw (RemoteException) null;
						}
						o50 service = loader.a;
						// The rewarded request goes out only when the loader holds a non-null
						// service; otherwise nothing is sent and loadCallback is not called. A
						// RemoteException is logged and swallowed, so the task still reaches the
						// consent step.
						if (service != null) {
							service.b1(e6_2.y.q(loader.b, requestParcel), new y50(loadCallback, loader));
						}
					} catch (RemoteException e) {
						g1_2.i("#007 Could not call remote method.", e);
					}

					// Request consent data
					boolean isPurchased = billingClient.a();
					// Consent is refreshed only when gdprEnabled is set, the stored
					// CONSENT_TIME_STAMP is older than the manager's validityDays, and the manager
					// is not paused. Example: validityDays 30 and a stamp 31 days old give now >
					// stamp + 30 days, so an update is requested. A missing stamp reads as 0, so a
					// first run passes the check.
					if (config.gdprEnabled) {
						if (gdprConsent == null) {
							gdprConsent = new ConsentManager(config.activity, config.privacyPolicyUrl, config.publisherId, config.consentRefreshDays, isPurchased, new ClaimConsentCallback(GoogleRevenue.this));
						}
						ConsentManager consentManager = gdprConsent;
						long consentTimestamp = PreferenceManager.getDefaultSharedPreferences(consentManager.context)
								.getLong("CONSENT_TIME_STAMP", 0L);
						if (System.currentTimeMillis() > TimeUnit.MILLISECONDS.convert(consentManager.validityDays, TimeUnit.DAYS) + consentTimestamp
								&& !consentManager.paused) {
							nk.a_2.c.a("Preparing consent", new Object[0]);
							ConsentInformation information = ConsentInformation.getInstance(consentManager.context);
							information.requestConsentInfoUpdate(new String[]{consentManager.publisherId}, new ConsentUpdateListener(consentManager, information));
						}
					}
					// The flag is set even when the rewarded request was skipped or failed. Later
					// scheduleAdLoad calls do not retry until resetAds clears it.
					adsLoaded = true;
				}
			}
		};

		this.config = config;
		this.adFactory = new AdFactory(this.config.activity, null, this.config.ratingEnabled, this.config.gdprEnabled, this.config.dateOfBirth);
		if (this.config.activity == null) {
			throw new IllegalArgumentException("Please provide a valid Context.");
		}
		// For a result code of 0 with a list, each purchase is handled on its own: two matching
		// purchases mean two rounds of resetAds, acknowledgePurchases and listener calls. A code
		// of 0 with a null list falls through to onPurchaseError.
		this.billingClient = new com.android.billingclient.api.b_2(null, true, this.config.activity, new x2.e_2() {
			@Override
			public void a(x2.d_2 billingResult, List<Purchase> purchases) {
				nk.a_2.c.a(billingResult.b, new Object[0]);

				// Check if the purchase was successful.
				if (billingResult.a == 0 && purchases != null) {
					for (Purchase purchase : purchases) {
						List<String> skus = purchase.a();
						// The no-ads SKU is checked first, so a purchase listing it alongside a
						// subscription SKU fires only onNoAdsPurchased. A purchase with none of
						// the three SKUs is ignored.
						if (skus.contains("com.ralbelix.myheart.no_advertisements")) {
							// resetAds runs before the purchased flag is stored, so listeners get
							// onAdsReset before onNoAdsPurchased or onSubscriptionPurchased.
							resetAds();
							acknowledgePurchases();

							PurchasePreferences.setPurchased(config.activity, true);
							for (RevenueListener listener : listeners) {
								listener.onNoAdsPurchased();
							}
						} else if (skus.contains("com.ralbelix.myheart.subscription.monthly") ||
								skus.contains("com.ralbelix.myheart.subscription.yearly")) {
							resetAds();
							acknowledgePurchases();

							PurchasePreferences.setPurchased(config.activity, true);
							for (RevenueListener listener : listeners) {
								listener.onSubscriptionPurchased();
							}
						}
					}
				} else if (billingResult.a == 1) {
					// Handle an error caused by a user cancelling the purchase flow.
					for (RevenueListener listener : listeners) {
						listener.onPurchaseCanceled();
					}
				} else {
					// Handle any other error code.
					for (RevenueListener listener : listeners) {
						listener.onPurchaseError(billingResult.a);
					}
				}
			}
		});

		// These four receivers belong to this instance, and the observer's j callback unregisters
		// them through LocalBroadcastManager.
		g1.a_2 broadcastManager = g1.a_2.a(this.config.activity);
		// A banner click calls resetAds first. The banner fragment is removed and adsLoaded
		// cleared, so listeners see onAdsReset before onBannerClicked and the next scheduleAdLoad
		// puts the banner back.
		BroadcastReceiver bannerClickedBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Hide banner after click
				resetAds();
				for (RevenueListener listener : listeners) {
					listener.onBannerClicked();
				}
			}
		};
		broadcastManager.b(bannerClickedBroadcastReceiver, new IntentFilter("ACTION_BANNER_AD_CLICKED"));

		BroadcastReceiver bannerLoadedBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				for (RevenueListener listener : listeners) {
					listener.onBannerLoaded();
				}
			}
		};
		broadcastManager.b(bannerLoadedBroadcastReceiver, new IntentFilter("ACTION_BANNER_AD_LOADED"));

		BroadcastReceiver bannerRemovedBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				for (RevenueListener listener : listeners) {
					listener.onBannerRemoved();
				}
			}
		};
		broadcastManager.b(bannerRemovedBroadcastReceiver, new IntentFilter("ACTION_BANNER_AD_REMOVED"));

		BroadcastReceiver bannerFailedBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				for (RevenueListener listener : listeners) {
					listener.onBannerFailedToLoad();
				}
			}
		};
		broadcastManager.b(bannerFailedBroadcastReceiver, new IntentFilter("ACTION_BANNER_AD_FAILED_TO_LOAD"));

		// Registered on the activity at the end of the constructor. b opens the billing
		// connection, g pauses consent refreshes, and j removes the receivers and closes billing.
		// a, c and h are empty.
		this.lifecycleObserver = new androidx.lifecycle.d_2() {
			@Override
			public void a(androidx.lifecycle.p owner) {
			}

			@Override
			public void b(androidx.lifecycle.p owner) {
				// The client's state field decides the path. If the client's a() check passes, the
				// callback gets a result at once. State 1, set below while a bind is tried, and
				// state 3, left by j after teardown, each report a fixed result. Any other state
				// starts a fresh bind.
				ConnectCallback connectCallback = new ConnectCallback(GoogleRevenue.this);
				com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) billingClient;
				if (client.a()) {
					Log.isLoggable("BillingClient", 2);
					connectCallback.a(x2.k_2.k);
				} else if (client.a == 1) {
					Log.isLoggable("BillingClient", 5);
					connectCallback.a(x2.k_2.d);
				} else if (client.a == 3) {
					Log.isLoggable("BillingClient", 5);
					connectCallback.a(x2.k_2.l);
				} else {
					// The state becomes 1 before anything else, so a second b call during the bind
					// takes the branch above instead of binding twice.
					client.a = 1;
					// Register the purchases-updated receiver once
					androidx.appcompat.widget.m_2 purchaseBroadcastManager = client.d;
					x2.m_2 purchasesReceiver = (x2.m_2) purchaseBroadcastManager.w;
					Context receiverContext = (Context) purchaseBroadcastManager.v;
					IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
					// The flag on purchasesReceiver keeps the purchases-updated receiver from
					// being registered again when a failed bind is retried.
					if (!purchasesReceiver.b) {
						receiverContext.registerReceiver((x2.m_2) purchasesReceiver.c.w, filter);
						purchasesReceiver.b = true;
					}
					Log.isLoggable("BillingClient", 2);
					client.g = new x2.j_2(client, connectCallback);
					Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
					serviceIntent.setPackage("com.android.vending");
					// Only the first service that answers the bind intent is used, and only if it
					// belongs to com.android.vending and has a class name.
					List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(serviceIntent, 0);
					if (services != null && !services.isEmpty()) {
						ServiceInfo serviceInfo = services.get(0).serviceInfo;
						if (serviceInfo != null) {
							String packageName = serviceInfo.packageName;
							String className = serviceInfo.name;
							if ("com.android.vending".equals(packageName) && className != null) {
								ComponentName component = new ComponentName(packageName, className);
								Intent explicitIntent = new Intent(serviceIntent);
								explicitIntent.setComponent(component);
								explicitIntent.putExtra("playBillingLibraryVersion", client.b);
								// If bindService succeeds, the method returns with the state still
								// at 1. The result is then left to the connection object built
								// above around connectCallback.
								if (client.e.bindService(explicitIntent, client.g, 1)) {
									Log.isLoggable("BillingClient", 2);
									return;
								}
								Log.isLoggable("BillingClient", 5);
							} else {
								Log.isLoggable("BillingClient", 5);
							}
						}
					}
					// Every failed path ends here: no service, the wrong package or a refused
					// bind. The state goes back to 0 so a later b call can retry, and
					// connectCallback gets a fixed result.
					client.a = 0;
					Log.isLoggable("BillingClient", 2);
					connectCallback.a(x2.k_2.c);
				}
			}

			@Override
			public void c(androidx.lifecycle.p owner) {
			}

			@Override
			public void g(androidx.lifecycle.p owner) {
				// This class never clears paused, so after this call every later loadAdsTask run
				// skips the consent refresh.
				if (gdprConsent != null) {
					gdprConsent.paused = true;
				}
			}

			@Override
			public void h(androidx.lifecycle.p owner) {
			}

			@Override
			public void j(androidx.lifecycle.p owner) {
				// The billing teardown runs in one try block, so a failing step skips the steps
				// after it. The finally still sets state 3, and after that b reports a fixed
				// result instead of rebinding.
				com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) billingClient;
				// The banner receivers go with the activity, so a recreated one does not leave them
				// on the app-wide manager.
				androidx.localbroadcastmanager.content.LocalBroadcastManager receivers = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(config.activity);
				receivers.unregisterReceiver(bannerClickedBroadcastReceiver);
				receivers.unregisterReceiver(bannerLoadedBroadcastReceiver);
				receivers.unregisterReceiver(bannerRemovedBroadcastReceiver);
				receivers.unregisterReceiver(bannerFailedBroadcastReceiver);
				try {
					client.d.e();
					if (client.g != null) {
						x2.j_2 connection = client.g;
						synchronized (connection.v) {
							connection.x = null;
							connection.w = true;
						}
					}
					// Unbinding happens only when both the connection and client.f are set.
					// client.f is cleared either way, and any executor is shut down and dropped.
					if (client.g != null && client.f != null) {
						Log.isLoggable("BillingClient", 2);
						client.e.unbindService(client.g);
						client.g = null;
					}
					client.f = null;
					ExecutorService executor = client.q;
					if (executor != null) {
						executor.shutdownNow();
						client.q = null;
					}
				} catch (Exception e) {
					Log.isLoggable("BillingClient", 5);
				} finally {
					client.a = 3;
				}
			}
		};
		this.config.activity.x.a(lifecycleObserver);
	}

	@Override
	public boolean isRewardedBonusActive() {
		long bonusTimestamp = PreferenceManager.getDefaultSharedPreferences(config.activity).getLong("KEY_REWARDED_ADS_BONUS", 0L);
		return System.currentTimeMillis() - bonusTimestamp < TimeUnit.MILLISECONDS.convert(config.rewardedBonusDays, TimeUnit.DAYS);
	}

	@Override
	public void showConsentForm() {
		if (consentHelper != null) {
			consentHelper.a(config.activity, new lb.c_2(this));
		}
	}

	@Override
	public boolean isAdFree() {
		// Subscriptions count here only through the stored purchase flag; this method does not
		// query billing through hasActiveSubscription.
		return PurchasePreferences.isPurchased(config.activity) || isRewardedBonusActive();
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reports every result as unhandled.
		return false;
	}

	@Override
	public void addListener(@NonNull RevenueListener listener) {
		// This class has no matching removal, so a listener stays registered for the life of this
		// object.
		listeners.add(listener);
	}

	@Override
	public void showInterstitial() {
		// The ad is shown only when AdDisplayPolicy.canShow allows it for the activity and
		// interval, an ad is loaded, and none is already showing. Any Throwable is caught and
		// handed to gc.b_2.a. The policy is dropped in every case, even when nothing was shown.
		if (interstitialLoader != null) {
			AdDisplayPolicy policy = interstitialLoader;
			try {
				if (AdDisplayPolicy.canShow(policy.activity, policy.interval) && policy.interstitialAd != null && !AdDisplayPolicy.showing) {
					policy.interstitialAd.d(config.activity);
					policy.interstitialAd = null;
				}
			} catch (Throwable e) {
				gc.b_2.a(e);
			}
			interstitialLoader = null;
		}
	}

	/**
	 * If there is no banner fragment and no policy, this only clears adsLoaded and notifies
	 * listeners. After it runs, the next loadAdsTask run does a full load.
	 */
	public void resetAds() {
		final androidx.fragment.app.b0 fm = config.activity.F();
		androidx.fragment.app.o_2 adFragment = fm.F(AdFragment.TAG);
		if (adFragment != null) {
			androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);
			transaction.h(adFragment);
			transaction.d();
		}

		// Reset the policy
		if (interstitialLoader != null) {
			interstitialLoader = null;
		}
		adsLoaded = false;

		for (RevenueListener listener : listeners) {
			listener.onAdsReset();
		}
	}

	@Override
	public AdConfig getConfig() {
		return config;
	}

	@Override
	public boolean hasActiveSubscription() {
		// True when either subscription SKU appears in the purchases billingClient returns for
		// type subs.
		return hasPurchase("subs", "com.ralbelix.myheart.subscription.monthly") ||
				hasPurchase("subs", "com.ralbelix.myheart.subscription.yearly");
	}

	public final boolean hasPurchase(final String skuType, @NonNull final String sku) {
		// A null list counts as no purchase. Matching checks each purchase's SKU list, so a
		// purchase covering several SKUs counts for any of them.
		List<Purchase> purchases = billingClient.b(skuType).a;
		if (purchases == null) {
			return false;
		}

		for (Purchase purchase : purchases) {
			if (purchase.a().contains(sku)) {
				return true;
			}
		}
		return false;
	}

	public final void acknowledgePurchases() {
		// Purchases of both types are collected, but only from queries whose status code is 0; a
		// failed query contributes nothing.
		Purchase.a_2 inResult = billingClient.b("inapp");
		Purchase.a_2 subsResult = billingClient.b("subs");

		List<Purchase> unacknowledgedNonconsumableList = new ArrayList<>();
		if (inResult.b.a == 0) {
			unacknowledgedNonconsumableList.addAll(inResult.a);
		}
		if (subsResult.b.a == 0) {
			unacknowledgedNonconsumableList.addAll(subsResult.a);
		}

		if (unacknowledgedNonconsumableList.isEmpty()) {
			return;
		}

		// Acknowledge every purchase that is not acknowledged yet
		for (Purchase purchase : unacknowledgedNonconsumableList) {
			// acknowledged defaults to true when the field is absent, so such a purchase is
			// skipped. The token comes from token, falling back to purchaseToken. For example,
			// {"purchaseToken":"t","acknowledged":false} yields "t".
			if (!purchase.c.optBoolean("acknowledged", true)) {
				JSONObject jo = purchase.c;
				String token = jo.optString("token", jo.optString("purchaseToken"));
				AcknowledgeCallback callback = new AcknowledgeCallback(this);
				if (token == null) {
					throw new IllegalArgumentException("Purchase token must be set");
				}
				x2.a_2 params = new x2.a_2();
				params.a = token;
				com.android.billingclient.api.a_2 clie = this.billingClient;
				AcknowledgeCallback listener = callback;
				com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) clie;
				// Each purchase gets its own AcknowledgeCallback. If the client check fails, the
				// token is empty or client.k is off, the callback gets a fixed result and nothing
				// is sent. Otherwise the request is submitted with a 30000 ms timeout, and a null
				// future reports client.e().
				if (!client.a()) {
					listener.b(x2.k_2.l);
				} else if (TextUtils.isEmpty(params.a)) {
					Log.isLoggable("BillingClient", 5);
					listener.b(x2.k_2.i);
				} else if (!client.k) {
					listener.b(x2.k_2.b);
				} else if ((Future) client.f(new x2.o_2(client, params, listener, 0), 30000L, new x2.n_2(listener, 0), client.c()) == null) {
					listener.b(client.e());
				}
			}
		}
	}

	/**
	 * Removing pending runs first merges bursts: three calls within 100 ms run loadAdsTask once,
	 * 100 ms after the last call.
	 */
	public static void scheduleAdLoad(GoogleRevenue feature) {
		feature.handler.removeCallbacks(feature.loadAdsTask);
		feature.handler.postDelayed(feature.loadAdsTask, 100);
	}

	/**
	 * The SKU list is copied before use, so later changes by the caller do not affect the request.
	 * Results, failures included, reach the caller only through the SkuCallback wrapping listener.
	 * An empty SKU throws before anything is sent; an empty list still sends a request with no
	 * SKUs.
	 */
	public static void querySkuDetails(GoogleRevenue feature, List<String> skuList, String itemType, SkuDetailsCallback listener) {
		List<String> skuListCopy = new ArrayList<>(skuList);
		SkuCallback skuCallback = new SkuCallback(feature, listener);
		com.android.billingclient.api.a_2 client = feature.billingClient;
		if (!((com.android.billingclient.api.b_2) client).a()) {
			skuCallback.a(x2.k_2.l, null);
		} else if (TextUtils.isEmpty(itemType)) {
			Log.isLoggable("BillingClient", 5);
			skuCallback.a(x2.k_2.f, null);
		} else {
			ArrayList<x2.l_2> skuParams = new ArrayList<>();
			for (String sku : skuListCopy) {
				if (TextUtils.isEmpty(sku)) {
					throw new IllegalArgumentException("SKU must be set.");
				}
				skuParams.add(new x2.l_2(sku));
			}

			if ((Future) ((com.android.billingclient.api.b_2) client).f(new x2.q_2((com.android.billingclient.api.b_2) client, itemType, skuParams, skuCallback), 30000L, new x2.s_2(skuCallback, 0), ((com.android.billingclient.api.b_2) client).c()) == null) {
				skuCallback.a(((com.android.billingclient.api.b_2) client).e(), null);
			}
		}
	}

	public static Price toPrice(GoogleRevenue feature, SkuDetails skuDetails) {
		// The amount is stored in millionths of the currency unit: 4990000 becomes 4.99. A missing
		// amount gives 0 and a missing code gives an empty currency string.
		double price = (double) skuDetails.b.optLong("price_amount_micros");
		String currency = skuDetails.b.optString("price_currency_code");
		return new Price(price / 1E06, currency);
	}

	@Override
	public void launchPurchase(Product product) {
		// Get the sku
		SkuDetails skuDetails;
		// Every product other than IN_APP and MONTHLY_SUBSCRIPTION reaches yearlySku through the
		// default label.
		switch (product) {
			case IN_APP:
				skuDetails = this.inAppSku;
				break;
			case MONTHLY_SUBSCRIPTION:
				skuDetails = this.monthlySku;
				break;
			case YEARLY_SUBSCRIPTION:
			default:
				skuDetails = this.yearlySku;
				break;
		}

		// Build a billing flow
		ArrayList<SkuDetails> skusDetails = new ArrayList<>();
		// With exactly one entry, the empty check and the size > 1 block pass through. Only the
		// null check can throw, when the chosen SKU field is unset.
		skusDetails.add(skuDetails);
		if (skusDetails.isEmpty()) {
			throw new IllegalArgumentException("SkuDetails must be provided.");
		}
		for (int index = 0; index < skusDetails.size(); index++) {
			if (skusDetails.get(index) == null) {
				throw new IllegalArgumentException("SKU cannot be null.");
			}
		}
		if (skusDetails.size() > 1) {
			SkuDetails first = skusDetails.get(0);
			String type = first.b();
			for (int index = 0; index < skusDetails.size(); index++) {
				SkuDetails other = skusDetails.get(index);
				if (!type.equals("play_pass_subs") && !other.b().equals("play_pass_subs") && !type.equals(other.b())) {
					throw new IllegalArgumentException("SKUs should have the same type.");
				}
			}
			String packageName = first.c();
			for (int index = 0; index < skusDetails.size(); index++) {
				SkuDetails other = skusDetails.get(index);
				if (!type.equals("play_pass_subs") && !other.b().equals("play_pass_subs") && !packageName.equals(other.c())) {
					throw new IllegalArgumentException("All SKUs must have the same package name.");
				}
			}
		}
		x2.c_2 flowParams = new x2.c_2();
		// flowParams.a follows whether the first SKU's package-name string is non-empty. All the
		// other options are cleared, so a alone decides the client.j gate below.
		flowParams.a = !skusDetails.get(0).c().isEmpty();
		flowParams.b = null;
		flowParams.d = null;
		flowParams.c = null;
		flowParams.e = 0;
		flowParams.f = skusDetails;
		flowParams.g = false;

		// Launch the billing flow
		Activity activity = this.config.activity;
		com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) this.billingClient;
		// Failures before the request go to client.d with a fixed result and return without
		// opening any UI.
		if (!client.a()) {
			client.d(x2.k_2.l);
			return;
		}
		ArrayList<SkuDetails> flowSkus = new ArrayList<>();
		flowSkus.addAll(flowParams.f);
		SkuDetails firstSku = flowSkus.get(0);
		String skuType = firstSku.b();
		if (skuType.equals("subs") && !client.h) {
			Log.isLoggable("BillingClient", 5);
			client.d(x2.k_2.n);
			return;
		}
		if ((flowParams.g || flowParams.b != null || flowParams.d != null || flowParams.e != 0 || flowParams.a) && !client.j) {
			Log.isLoggable("BillingClient", 5);
			client.d(x2.k_2.g);
			return;
		}
		if (flowSkus.size() > 1 && !client.o) {
			Log.isLoggable("BillingClient", 5);
			client.d(x2.k_2.o);
			return;
		}
		Log.isLoggable("BillingClient", 2);
		Future<?> future;
		// When client.j is set, a bundle of extras goes with the request. Otherwise a simpler
		// request built only from firstSku and skuType is sent.
		if (client.j) {
			Bundle extras = androidx.fragment.app.n_2.b("playBillingLibraryVersion", client.b);
			int prorationMode = flowParams.e;
			if (prorationMode != 0) {
				extras.putInt("prorationMode", prorationMode);
			}
			if (!TextUtils.isEmpty(flowParams.b)) {
				extras.putString("accountId", flowParams.b);
			}
			if (!TextUtils.isEmpty(flowParams.d)) {
				extras.putString("obfuscatedProfileId", flowParams.d);
			}
			if (flowParams.g) {
				extras.putBoolean("vr", true);
			}
			if (!TextUtils.isEmpty(flowParams.c)) {
				extras.putString("oldSkuPurchaseToken", flowParams.c);
			}
			if (client.k && client.p) {
				extras.putBoolean("enablePendingPurchases", true);
			}
			ArrayList<String> skuDetailsTokens = new ArrayList<>();
			ArrayList<String> offerIdTokens = new ArrayList<>();
			ArrayList<String> offerIds = new ArrayList<>();
			ArrayList<Integer> offerTypes = new ArrayList<>();
			ArrayList<String> serializedDocIds = new ArrayList<>();
			boolean hasOfferIdToken = false;
			boolean hasOfferId = false;
			boolean hasOfferType = false;
			boolean hasSerializedDocId = false;
			// The per-SKU lists stay index-aligned with flowSkus, empty values included. Each list
			// is attached only if at least one entry is non-empty, or for offer types, non-zero. A
			// parse failure on the raw JSON leaves the offer id token empty.
			for (int index = 0; index < flowSkus.size(); index++) {
				SkuDetails sku = flowSkus.get(index);
				if (!sku.b.optString("skuDetailsToken").isEmpty()) {
					skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
				}
				String offerIdToken = "";
				try {
					offerIdToken = new JSONObject(sku.a).optString("offer_id_token");
				} catch (JSONException ignored) {
				}
				String offerId = sku.b.optString("offer_id");
				int offerType = sku.b.optInt("offer_type");
				String serializedDocId = sku.b.optString("serializedDocid");
				offerIdTokens.add(offerIdToken);
				hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
				offerIds.add(offerId);
				hasOfferId |= !TextUtils.isEmpty(offerId);
				offerTypes.add(Integer.valueOf(offerType));
				hasOfferType |= offerType != 0;
				hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
				serializedDocIds.add(serializedDocId);
			}
			if (!skuDetailsTokens.isEmpty()) {
				extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
			}
			// Offer id tokens require client.m; without it the launch stops with a fixed result.
			if (hasOfferIdToken) {
				if (!client.m) {
					client.d(x2.k_2.h);
					return;
				}
				extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
			}
			if (hasOfferId) {
				extras.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
			}
			if (hasOfferType) {
				extras.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
			}
			if (hasSerializedDocId) {
				extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
			}
			boolean hasSkuPackageName;
			if (!TextUtils.isEmpty(firstSku.c())) {
				extras.putString("skuPackageName", firstSku.c());
				hasSkuPackageName = true;
			} else {
				hasSkuPackageName = false;
			}
			if (flowSkus.size() > 1) {
				ArrayList<String> additionalSkus = new ArrayList<>(flowSkus.size() - 1);
				ArrayList<String> additionalSkuTypes = new ArrayList<>(flowSkus.size() - 1);
				for (int index = 1; index < flowSkus.size(); index++) {
					additionalSkus.add(flowSkus.get(index).a());
					additionalSkuTypes.add(flowSkus.get(index).b());
				}
				extras.putStringArrayList("additionalSkus", additionalSkus);
				extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
			}
			// A PROXY_PACKAGE extra on the activity's intent is passed on along with that
			// package's versionName. If the package is not installed, the literal "package not
			// found" is sent instead.
			if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
				String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
				extras.putString("proxyPackage", proxyPackage);
				try {
					extras.putString("proxyPackageVersion",
							client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
				} catch (PackageManager.NameNotFoundException e) {
					extras.putString("proxyPackageVersion", "package not found");
				}
			}
			int apiVersion;
			// The level is 15 when client.n is set and a package name was sent, else 9 with
			// client.k, else 7 or 6 depending on flowParams.g. Example: n off and k on give 9.
			if (client.n && hasSkuPackageName) {
				apiVersion = 15;
			} else if (client.k) {
				apiVersion = 9;
			} else {
				apiVersion = flowParams.g ? 7 : 6;
			}
			future = client.f(new x2.u_2(client, apiVersion, firstSku, skuType, flowParams, extras), 5000L, null, client.c);
		} else {
			future = client.f(new x2.p(client, firstSku, skuType), 5000L, null, client.c);
		}
		try {
			// Blocks the calling thread for up to 5000 ms waiting for the result bundle. A
			// non-zero response code goes to client.d; otherwise ProxyBillingActivity starts with
			// BUY_INTENT. A timeout or cancellation maps to a different fixed result than any
			// other exception.
			Bundle result = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
			int responseCode = k6.a_2.a(result, "BillingClient");
			String debugMessage = k6.a_2.d(result, "BillingClient");
			if (responseCode != 0) {
				Log.isLoggable("BillingClient", 5);
				x2.d_2 billingResult = new x2.d_2();
				billingResult.a = responseCode;
				billingResult.b = debugMessage;
				client.d(billingResult);
				return;
			}
			Intent intent = new Intent(activity, ProxyBillingActivity.class);
			intent.putExtra("BUY_INTENT", (PendingIntent) result.getParcelable("BUY_INTENT"));
			activity.startActivity(intent);
		} catch (TimeoutException | CancellationException e) {
			Log.isLoggable("BillingClient", 5);
			client.d(x2.k_2.m);
		} catch (Exception e) {
			Log.isLoggable("BillingClient", 5);
			client.d(x2.k_2.l);
		}
	}

	/**
	 * Callers of querySkuDetails implement this, and SkuCallback wraps it.
	 */
	public interface SkuDetailsCallback {
		void onSkuDetailsLoaded(List<SkuDetails> skuDetails);
	}
}
