/*
 * Runs the ad-removal purchase against the Play billing service and prepares ads and consent.
 * startBillingConnection binds the billing service and suspends until BillingSetupListener resumes
 * its continuation. acknowledgePendingPurchases and launchPurchaseFlow both begin with the
 * client.a() check that startBillingConnection treats as a valid connection, and they report
 * J3.q_2.j when it fails, so the connection has to be up first. initAdSdk builds an ad request
 * configuration from config.activity and queues a consent information update. Most billing
 * failures are logged through client.f with a numeric code and then handed to a listener, passed
 * to billingClient.c or returned, instead of thrown.
 */
package app.premium

// Left out of the build (excluded-sources.txt): the library internals R8 inlined into AdRemovalManager, verbatim
// from the first commit: Play Billing's BillingClient startConnection, acknowledgePurchase and launchBillingFlow
// bodies and its ProductDetailsParams/BillingFlowParams builders, the Mobile Ads RequestConfiguration builder and the
// UMP consent-information update. AdRemovalManager.kt calls the libraries' own API for them.

import L5.Q2_2

import V4.D0

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.ProxyBillingActivity
import com.google.android.gms.internal.ads.ax
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.TimeoutException

class AdRemovalManager(val config: RewardState) {
    suspend fun startBillingConnection() {
        // The continuation goes only to BillingSetupListener and no branch resumes it directly.
        // The caller stays suspended until that listener is driven, either by the a() calls below
        // or by the connection object built with it in the last branch.
        suspendCancellableCoroutine<Unit> { continuation ->
            var errorCode = 1
            val client = billingClient
            val setupListener = BillingSetupListener(continuation)
            // Binds to the Play Store billing service unless a connection is already up or in progress
            run setup@{
                // When client.a() is true, the log treats the connection as valid, so nothing is
                // bound again and the listener gets J3.q_2.i at once.
                if (client.a()) {
                    com.google.android.gms.internal.play_billing.o_2.d("BillingClient",
                        "Service connection is valid. No need to re-initialize.")
                    (client.f as n5.l).A(J3.o_2.c(6))
                    setupListener.a(J3.q_2.i)
                } else if (client.a == 1) {
                    Log.isLoggable("BillingClient", 5)
                    val result = J3.q_2.d
                    (client.f as n5.l).z(J3.o_2.b(37, 6, result))
                    setupListener.a(result)
                } else if (client.a == 3) {
                    Log.isLoggable("BillingClient", 5)
                    val result = J3.q_2.j
                    (client.f as n5.l).z(J3.o_2.b(38, 6, result))
                    setupListener.a(result)
                } else {
                    // Set before binding so that overlapping calls see setup in progress; each
                    // unbound outcome below resets it to 0.
                    client.a = 1
                    com.google.android.gms.internal.play_billing.o_2.d("BillingClient", "Starting in-app billing setup.")
                    // Built with setupListener and kept in client.h; this is the connection object
                    // passed to bindService.
                    client.h = J3.n_2(client, setupListener)
                    val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                    intent.setPackage("com.android.vending")
                    // The BIND action is resolved first and only the first match is considered.
                    // Its package and class name are checked before an explicit component intent
                    // is built, carrying client.b under playBillingLibraryVersion.
                    val services = client.e.packageManager.queryIntentServices(intent, 0)
                    if (services != null && !services.isEmpty()) {
                        val serviceInfo = services[0].serviceInfo
                        if (serviceInfo != null) {
                            val packageName = serviceInfo.packageName
                            val name = serviceInfo.name
                            if ("com.android.vending" == packageName && name != null) {
                                val component = ComponentName(packageName, name)
                                val bindIntent = Intent(intent)
                                bindIntent.component = component
                                bindIntent.putExtra("playBillingLibraryVersion", client.b)
                                if (client.e.bindService(bindIntent, client.h, 1)) {
                                    com.google.android.gms.internal.play_billing.o_2.d("BillingClient",
                                        "Service was bonded successfully.")
                                    // A successful bind leaves client.a at 1 and calls no listener
                                    // here.
                                    return@setup
                                }
                                Log.isLoggable("BillingClient", 5)
                                errorCode = 39
                            } else {
                                Log.isLoggable("BillingClient", 5)
                                errorCode = 40
                            }
                        }
                    } else {
                        errorCode = 41
                    }
                    // Every unbound outcome lands here. client.a goes back to 0 so a later call
                    // can try again, and the listener gets J3.q_2.c with the code set above: 39
                    // when bindService returns false, 40 for a wrong package or a missing class
                    // name, 41 when no service matches, and 1 when serviceInfo is null.
                    client.a = 0
                    com.google.android.gms.internal.play_billing.o_2.d("BillingClient",
                        "Billing service unavailable on device.")
                    val result = J3.q_2.c
                    (client.f as n5.l).z(J3.o_2.b(errorCode, 6, result))
                    setupListener.a(result)
                }
            }
        }
    }
    /**
     * Handles each purchase on its own. A purchase that fails a check is reported to its own
     * BillingListener(this, 1) and the loop moves on, so one failure does not stop the rest.
     */
    suspend fun acknowledgePendingPurchases() {
        for (purchase in purchases) {
            val json = purchase.c
            // Takes the purchase JSON's "token" key, falling back to "purchaseToken"; for example,
            // {"purchaseToken":"abc"} gives "abc".
            val token = json.optString("token", json.optString("purchaseToken"))
                ?: throw IllegalArgumentException("Purchase token must be set")
            val ackParams = A7.G_2(2)
            ackParams.K = token
            val client = billingClient
            val listener = BillingListener(this, 1)
            // The checks run in a fixed order, each with its log code: no connection gives 2, an
            // empty token 26, and client.l false 27. Only a purchase that passes all three is
            // handed to client.e.
            if (!client.a()) {
                val result = J3.q_2.j
                (client.f as n5.l).z(J3.o_2.b(2, 3, result))
                listener.a(result)
                continue
            }
            if (TextUtils.isEmpty(ackParams.K)) {
                Log.isLoggable("BillingClient", 5)
                val result = J3.q_2.g
                (client.f as n5.l).z(J3.o_2.b(26, 3, result))
                listener.a(result)
                continue
            }
            if (!client.l) {
                val result = J3.q_2.b
                (client.f as n5.l).z(J3.o_2.b(27, 3, result))
                listener.a(result)
                continue
            }
            // A null from client.e is reported with client.d()'s result under code 25; otherwise
            // the J3.k_2 task built with listener carries the acknowledgement.
            if (client.e(J3.k_2(client, ackParams, listener, 3), 30000L, ax(client, 14, listener), client.b()) == null) {
                val result = client.d()
                (client.f as n5.l).z(J3.o_2.b(25, 3, result))
                listener.a(result)
            }
        }
    }
    /**
     * Builds the request configuration twice. requestConfig collects the debug settings and a
     * false flag, and requestParams copies both fields; requestParams is the object passed to the
     * consent update.
     */
    fun initAdSdk() {
        val requestConfig = O6.a_2()
        val debugSettings = E5.e_2(config.activity, 7)
        (debugSettings.K as ArrayList<String>).add("610C237899951C0E265D09AF7F6E08B6")
        requestConfig.b = debugSettings.g()
        requestConfig.a = false
        val requestParams = O6.a_2()
        requestParams.a = requestConfig.a
        requestParams.b = requestConfig.b

        // Requests a consent information update on the consent SDK's executor
        val consentInformation = (J5.c_2.o(config.activity).Q as J5.O_2).a_4() as J5.T_2?
        if (consentInformation != null) {
            val activity = config.activity
            val onSuccess = N.a_2()
            val onFailure = N.a_2()
            // consentInformation.d is set to true while holding the monitor of
            // consentInformation.c, before the update task is queued on consentManager.M. A null
            // consentInformation skips the whole update.
            synchronized(consentInformation.c) {
                consentInformation.d = true
            }
            val consentManager = consentInformation.b
            val task = J5.V_2(consentManager, activity, requestParams, onSuccess, onFailure, 0)
            (consentManager.M as Executor).execute(task)
        }
    }
    /**
     * Builds one ProductDetailsParams from details, validates it and starts the purchase screen
     * through ProxyBillingActivity. Once validation passes, failures end the labelled block with a
     * result instead of throwing.
     */
    fun launchPurchaseFlow(product: TipNotification) {
        val paramsBuilder = q3.d_2(4)
        paramsBuilder.K = details
        // The offer token is chosen in two passes: details.a()?.c first, then the first entry of
        // details.h overwrites it when both exist. For example, an a() token "x" and a first h
        // token "y" end with "y".
        if (details.a() != null) {
            val offerToken = details.a().c
            if (offerToken != null) {
                paramsBuilder.L = offerToken
            }
        }
        val offers = details.h
        if (offers != null) {
            val firstOffer = offers.firstOrNull() as J3.e_2?
            if (firstOffer != null) {
                val offerToken = firstOffer.a
                if (offerToken != null) {
                    paramsBuilder.L = offerToken
                }
            }
        }
        val builtDetails = paramsBuilder.K as J3.f_2?
            ?: throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        // Per the message text, details with a non-null h must have an offer token by this point;
        // details without h can go on with L null.
        if (builtDetails.h != null && paramsBuilder.L as String? == null) {
            throw NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.")
        }
        val productDetailsParamsList = ArrayList<J3.b_2?>(listOf(J3.b_2(paramsBuilder)))
        val hasProducts = !productDetailsParamsList.isEmpty()
        if (!hasProducts) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val firstParams = productDetailsParamsList[0]!!
        // With the single entry built above, index 0 skips the type check and the package check
        // compares the entry with itself. Neither loop throws unless more entries are added.
        for (index in 0 until productDetailsParamsList.size) {
            val params = productDetailsParamsList[index]
                ?: throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            if (index != 0) {
                val paramsDetails = params.a
                if (paramsDetails.d != firstParams.a.d && paramsDetails.d != "play_pass_subs") {
                    throw IllegalArgumentException("All products should have same ProductType.")
                }
            }
        }
        val packageName = firstParams.a.b.optString("packageName")
        for (params in productDetailsParamsList) {
            if (firstParams.a.d != "play_pass_subs" && params!!.a.d != "play_pass_subs" &&
                packageName != params.a.b.optString("packageName")
            ) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }

        val billingFlowParams = D0()
        // a is true when the first product's JSON has a non-empty packageName. In that case the
        // flow later requires billingClient.k, or it stops with J3.q_2.f and code 18.
        billingFlowParams.a = hasProducts &&
            !productDetailsParamsList[0]!!.a.b.optString("packageName").isEmpty()
        billingFlowParams.d = null
        billingFlowParams.e = null
        // TextUtils.isEmpty(null) is true, so hasOldPurchase is 0 and hasExternalTransaction is
        // false, and the mutual-exclusion check cannot throw on this path.
        val hasOldPurchase = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
        val hasExternalTransaction = !TextUtils.isEmpty(null)
        if (hasOldPurchase != 0 && hasExternalTransaction) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        // The update parameters are all zero or null, so the prorationMode, oldSkuPurchaseToken
        // and originalExternalTransactionId keys are not added further down.
        val updateParams = D6.o_2()
        updateParams.c = null
        updateParams.a = 0
        updateParams.b = 0
        updateParams.d = null
        billingFlowParams.f = updateParams
        billingFlowParams.b = ArrayList<Any?>()
        billingFlowParams.c = false
        billingFlowParams.g = com.google.android.gms.internal.play_billing.e_2.v(productDetailsParamsList)
        val billingClient = this.billingClient
        val activity: Activity = config.activity
        val responseCode: E7.a_2 = run launch@{
            // This first failure, where d or d.d is missing, returns J3.q_2.q with code 12 without
            // calling billingClient.c; each later failure calls c before returning.
            if (billingClient.d == null || billingClient.d.d == null) {
                val result = J3.q_2.q
                (billingClient.f as n5.l).z(J3.o_2.b(12, 2, result))
                return@launch result
            }
            if (!billingClient.a()) {
                val result = J3.q_2.j
                (billingClient.f as n5.l).z(J3.o_2.b(2, 2, result))
                billingClient.c(result)
                return@launch result
            }
            // b was set to an empty list above. skuIterator therefore yields null, skuDetailsList
            // stays empty, and the bundle is built from paramsList in the else branch.
            val skuDetailsList = ArrayList<Any?>()
            skuDetailsList.addAll(billingFlowParams.b as ArrayList<Any?>)
            val paramsList = billingFlowParams.g as com.google.android.gms.internal.play_billing.e_2
            val skuIterator = skuDetailsList.iterator()
            d1.e_2.r(if (skuIterator.hasNext()) skuIterator.next() else null)
            val paramsIterator = paramsList.iterator() as com.google.android.gms.internal.play_billing.c_2
            val firstProduct = (if (paramsIterator.hasNext()) paramsIterator.next() else null) as J3.b_2
            val firstDetails = firstProduct.a
            val productId = firstDetails.c
            val productType = firstDetails.d
            // Capability gates are checked in order: subscriptions need i (code 9), extra
            // parameters need k (18), more than one sku detail needs o (19), and a non-empty
            // paramsList needs p (20).
            if (productType == "subs" && !billingClient.i) {
                Log.isLoggable("BillingClient", 5)
                val result = J3.q_2.l
                (billingClient.f as n5.l).z(J3.o_2.b(9, 2, result))
                billingClient.c(result)
                return@launch result
            }
            val flowUpdateParams = billingFlowParams.f as D6.o_2
            if ((billingFlowParams.d as String? != null || billingFlowParams.e as String? != null ||
                    flowUpdateParams.d as String? != null || flowUpdateParams.a != 0 || flowUpdateParams.b != 0 ||
                    billingFlowParams.a || billingFlowParams.c) && !billingClient.k
            ) {
                Log.isLoggable("BillingClient", 5)
                val result = J3.q_2.f
                (billingClient.f as n5.l).z(J3.o_2.b(18, 2, result))
                billingClient.c(result)
                return@launch result
            }
            if (skuDetailsList.size > 1 && !billingClient.o) {
                Log.isLoggable("BillingClient", 5)
                val result = J3.q_2.m
                (billingClient.f as n5.l).z(J3.o_2.b(19, 2, result))
                billingClient.c(result)
                return@launch result
            }
            if (!paramsList.isEmpty() && !billingClient.p) {
                Log.isLoggable("BillingClient", 5)
                val result = J3.q_2.o
                (billingClient.f as n5.l).z(J3.o_2.b(20, 2, result))
                billingClient.c(result)
                return@launch result
            }

            val future: Future<*>?
            val errorCode: Int
            // When k is set, a full Bundle is sent through J3.l at the apiVersion picked below.
            // Without k, the J3.k_2 call passes only the id and type, and a later failure logs
            // errorCode 80.
            if (billingClient.k) {
                val pendingPurchasesEnabled = billingClient.l
                val alternativeBillingEnabled = billingClient.t
                val bundle = A7.z_2.k("playBillingLibraryVersion", billingClient.b)
                val prorationParams = billingFlowParams.f as D6.o_2
                // A non-zero replacement mode b wins over proration mode a. Only one of them is
                // written under prorationMode, and when both are zero neither is written.
                val replacementMode = prorationParams.b
                if (replacementMode != 0) {
                    bundle.putInt("prorationMode", replacementMode)
                } else {
                    val prorationMode = prorationParams.a
                    if (prorationMode != 0) {
                        bundle.putInt("prorationMode", prorationMode)
                    }
                }
                if (!TextUtils.isEmpty(billingFlowParams.d as String?)) {
                    bundle.putString("accountId", billingFlowParams.d as String?)
                }
                if (!TextUtils.isEmpty(billingFlowParams.e as String?)) {
                    bundle.putString("obfuscatedProfileId", billingFlowParams.e as String?)
                }
                if (billingFlowParams.c) {
                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList(*arrayOf<String?>(null))))
                }
                if (!TextUtils.isEmpty((billingFlowParams.f as D6.o_2).c as String?)) {
                    bundle.putString("oldSkuPurchaseToken", (billingFlowParams.f as D6.o_2).c as String?)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null)
                }
                if (!TextUtils.isEmpty((billingFlowParams.f as D6.o_2).d as String?)) {
                    bundle.putString("originalExternalTransactionId", (billingFlowParams.f as D6.o_2).d as String?)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null)
                }
                if (pendingPurchasesEnabled) {
                    bundle.putBoolean("enablePendingPurchases", true)
                }
                if (alternativeBillingEnabled) {
                    bundle.putBoolean("enableAlternativeBilling", true)
                }
                if (!skuDetailsList.isEmpty()) {
                    val detailsTokens = ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    val detailsIterator = skuDetailsList.iterator()
                    if (detailsIterator.hasNext()) {
                        d1.e_2.r(detailsIterator.next())
                        throw NullPointerException()
                    }
                    if (!detailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", detailsTokens)
                    }
                    if (skuDetailsList.size > 1) {
                        val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                        val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                        if (1 < skuDetailsList.size) {
                            d1.e_2.r(skuDetailsList[1])
                            throw NullPointerException()
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                } else {
                    // Each entry adds its offer token b and adds f and g only when they are
                    // non-empty. From index 1 on, it also adds its id and type to the additional
                    // lists. With one entry, there is one offer token and the additional lists
                    // stay empty and are not put.
                    val additionalSkus = ArrayList<String>(paramsList.size - 1)
                    val additionalSkuTypes = ArrayList<String>(paramsList.size - 1)
                    val detailsTokens = ArrayList<String>()
                    val offerTokens = ArrayList<String>()
                    val serializedDocIds = ArrayList<String>()
                    for (index in 0 until paramsList.size) {
                        val params = paramsList.get(index) as J3.b_2
                        val paramsDetails = params.a
                        if (!paramsDetails.f.isEmpty()) {
                            detailsTokens.add(paramsDetails.f)
                        }
                        offerTokens.add(params.b)
                        if (!TextUtils.isEmpty(paramsDetails.g)) {
                            serializedDocIds.add(paramsDetails.g)
                        }
                        if (index > 0) {
                            additionalSkus.add((paramsList.get(index) as J3.b_2).a.c)
                            additionalSkuTypes.add((paramsList.get(index) as J3.b_2).a.d)
                        }
                    }
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                    if (!detailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", detailsTokens)
                    }
                    if (!serializedDocIds.isEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                }
                // The else branch above puts SKU_OFFER_ID_TOKEN_LIST unconditionally, so on that
                // path a client without m stops here with J3.q_2.n and code 21.
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                    val result = J3.q_2.n
                    (billingClient.f as n5.l).z(J3.o_2.b(21, 2, result))
                    billingClient.c(result)
                    return@launch result
                }
                val hasSkuPackage: Int
                // hasSkuPackage records whether skuPackageName was put; it only feeds the
                // apiVersion choice.
                if (!TextUtils.isEmpty(firstProduct.a.b.optString("packageName"))) {
                    bundle.putString("skuPackageName", firstProduct.a.b.optString("packageName"))
                    hasSkuPackage = 1
                } else {
                    hasSkuPackage = 0
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null)
                }
                // A PROXY_PACKAGE extra on the launching activity's intent is forwarded along with
                // that package's versionName, or with "package not found" when the package manager
                // does not know it.
                val activityIntent = activity.intent
                if (activityIntent == null) {
                    Log.isLoggable("BillingClient", 5)
                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                    val proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE")
                    bundle.putString("proxyPackage", proxyPackage)
                    try {
                        bundle.putString("proxyPackageVersion",
                            billingClient.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName)
                    } catch (e: PackageManager.NameNotFoundException) {
                        bundle.putString("proxyPackageVersion", "package not found")
                    }
                }
                // The first match wins: p with a non-empty list gives 17, then n with
                // skuPackageName gives 15, then l gives 9, and otherwise 6. For example, p false,
                // n true and a package name present give 15.
                val apiVersion = if (billingClient.p && !paramsList.isEmpty()) 17
                else if (billingClient.n && hasSkuPackage != 0) 15
                else if (billingClient.l) 9
                else 6
                future = billingClient.e(J3.l(billingClient, apiVersion, productId, productType, billingFlowParams, bundle),
                    5000L, null, billingClient.c)
                // errorCode is logged only when the response code is non-zero and the bundle is
                // null; a non-null bundle with a non-zero code logs 23 instead.
                errorCode = 78
            } else {
                future = billingClient.e(J3.k_2(billingClient, productId, productType, 2), 5000L, null, billingClient.c)
                errorCode = 80
            }
            try {
                if (future == null) {
                    val result = J3.q_2.j
                    (billingClient.f as n5.l).z(J3.o_2.b(25, 2, result))
                    billingClient.c(result)
                    return@launch result
                }
                // Waits at most 5000 ms for the bundle.
                val bundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                val code = com.google.android.gms.internal.play_billing.o_2.a(bundle, "BillingClient")
                val debugMessage = com.google.android.gms.internal.play_billing.o_2.c(bundle, "BillingClient")
                if (code != 0) {
                    Log.isLoggable("BillingClient", 5)
                    val result = J3.q_2.a(code, debugMessage)
                    (billingClient.f as n5.l).z(J3.o_2.b(if (bundle != null) 23 else errorCode, 2, result))
                    billingClient.c(result)
                    return@launch result
                }
                // With code 0, the BUY_INTENT PendingIntent from the bundle is handed to
                // ProxyBillingActivity, which is started from config.activity.
                val proxyIntent = Intent(activity, ProxyBillingActivity::class.java)
                proxyIntent.putExtra("BUY_INTENT", bundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                activity.startActivity(proxyIntent)
            } catch (e: TimeoutException) {
                Log.isLoggable("BillingClient", 5)
                val result = J3.q_2.k
                (billingClient.f as n5.l).z(J3.o_2.b(4, 2, result))
                billingClient.c(result)
                return@launch result
            } catch (e: CancellationException) {
                Log.isLoggable("BillingClient", 5)
                val result = J3.q_2.k
                (billingClient.f as n5.l).z(J3.o_2.b(4, 2, result))
                billingClient.c(result)
                return@launch result
            } catch (e: Exception) {
                Log.isLoggable("BillingClient", 5)
                val result = J3.q_2.j
                (billingClient.f as n5.l).z(J3.o_2.b(5, 2, result))
                billingClient.c(result)
                return@launch result
            }
            // Reached only after the proxy activity is started; J3.q_2.i is the block's value.
            J3.q_2.i
        }
    }
}
