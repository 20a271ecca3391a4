// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing 5.1.0), whose real client
// needs the Play Store billing service, absent here. It connects at once and answers "not purchased": no
// purchases, unless a test's own call to setPurchased records an owned product. A product-details query answers
// with the asked products its store catalogue (catalogue.tsv beside it, on the classpath) has on sale; the purchase
// flow answers with the product's purchase when a test has set it, else as cancelled by the user.
package billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandInBillingClient extends BillingClient {

    /** Owned products by type ("inapp", "subs"); empty unless a test sets one. */
    private static final List<String[]> owned = new ArrayList<>();

    /** Test hook: records productId of the given type ("inapp" or "subs") as bought and acknowledged. */
    public static void setPurchased(String productType, String productId) {
        owned.add(new String[]{productType, productId});
    }

    /** Products on sale as ProductDetails JSON, by type: the catalogue's lines (productId, type, price in micros,
     *  currency, a subscription's billing period). */
    private static final List<String[]> offered = new ArrayList<>();

    static {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                StandInBillingClient.class.getResourceAsStream("catalogue.tsv"), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    String[] p = line.split("\t");
                    offer(p[1], p[0], Long.parseLong(p[2]), p[3], p.length > 4 ? p[4] : null);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts productId of the given type ("inapp" or "subs") on sale at priceMicros in currency. */
    private static void offer(String productType, String productId, long priceMicros, String currency, String period) {
        String price = "\"priceAmountMicros\":" + priceMicros + ",\"priceCurrencyCode\":\"" + currency
                + "\",\"formattedPrice\":\"" + priceMicros / 1e6 + " " + currency + "\"";
        String offer = productType.equals("subs")
                ? "\"subscriptionOfferDetails\":[{\"basePlanId\":\"base\",\"offerIdToken\":\"stand-in-" + productId
                        + "\",\"pricingPhases\":[{" + price + ",\"billingPeriod\":\"" + period + "\",\"recurrenceMode\":1,"
                        + "\"billingCycleCount\":0}],\"offerTags\":[]}]"
                : "\"oneTimePurchaseOfferDetails\":{" + price + "}";
        offered.add(new String[]{productType, productId, "{\"productId\":\"" + productId + "\",\"type\":\""
                + productType + "\",\"title\":\"" + productId + "\",\"name\":\"" + productId
                + "\",\"description\":\"\",\"skuDetailsToken\":\"stand-in\"," + offer + "}"});
    }

    /** Test hook: forgets every recorded purchase. */
    public static void reset() {
        owned.clear();
    }

    private static Purchase purchase(String productId) {
        try {
            return new Purchase("{\"productId\":\"" + productId + "\",\"purchaseState\":1,\"acknowledged\":true,"
                    + "\"purchaseToken\":\"stand-in-" + productId + "\"}", "");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** ProductDetails has no public constructor: its JSON one is reached by reflection. */
    private static ProductDetails details(String json) {
        try {
            java.lang.reflect.Constructor<ProductDetails> constructor = ProductDetails.class.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
            return constructor.newInstance(json);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    public StandInBillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage("").build();
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public int getConnectionState() {
        return ready ? ConnectionState.CONNECTED : ConnectionState.CLOSED;
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> details = new ArrayList<>();
        for (String[] product : offered) {
            // The params' getters are obfuscated in the library: zza() is the product list, a product's zza() its id.
            for (Object item : params.zza()) {
                QueryProductDetailsParams.Product asked = (QueryProductDetailsParams.Product) item;
                if (asked.zza().equals(product[1]) && asked.zzb().equals(product[0])) {
                    details.add(details(product[2]));
                }
            }
        }
        l.onProductDetailsResponse(result(BillingResponseCode.OK), details);
    }

    @Override
    public void queryPurchasesAsync(String productType, PurchasesResponseListener l) {
        List<Purchase> purchases = new ArrayList<>();
        for (String[] p : owned) {
            if (p[0].equals(productType)) {
                purchases.add(purchase(p[1]));
            }
        }
        l.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases);
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        // Ignores the params and answers with no purchases, even those set by setPurchased; the
        // library answers with the owned purchases of the asked type.
        l.onQueryPurchasesResponse(result(BillingResponseCode.OK), Collections.emptyList());
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The flow buys the first product of the params; its purchase comes back only when a test has set it.
        String productId = ((BillingFlowParams.ProductDetailsParams) params.zzf().get(0)).zza().getProductId();
        for (String[] p : owned) {
            if (p[1].equals(productId)) {
                listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase(productId)));
                return result(BillingResponseCode.OK);
            }
        }
        BillingResult cancelled = result(BillingResponseCode.USER_CANCELED);
        listener.onPurchasesUpdated(cancelled, null);
        return cancelled;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // Every feature is reported unsupported, whatever is asked; the library answers for the
        // feature given.
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    @Override
    public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        // Always answers ITEM_NOT_OWNED and consumes nothing, even for a purchase set by
        // setPurchased; the library consumes an owned purchase.
        l.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.getPurchaseToken());
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) {
        l.onPriceChangeConfirmationResult(result(BillingResponseCode.FEATURE_NOT_SUPPORTED));
    }

    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
        // Always an empty history, even after setPurchased; the library lists past purchases.
        l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), Collections.emptyList());
    }

    @Override
    public void queryPurchaseHistoryAsync(String productType, PurchaseHistoryResponseListener l) {
        l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), Collections.emptyList());
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        // Always an empty list; the library answers with the details of the asked products.
        l.onSkuDetailsResponse(result(BillingResponseCode.OK), Collections.emptyList());
    }
}
