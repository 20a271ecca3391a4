package com.ralbelix.extras.utils.billing;

import android.content.Context;

/**
 * Supplies the key, SKU and request code that BillingHelper passes to IabHelper.
 */
public interface IBillingInfo {
    /**
     * Provides application API key.
     * @param ctx - application context
     * @return API public key.
     */
    public String getRsaKey(Context ctx);

    /**
     * Product Purchase ID.
     */
    public String getSku();

    /**
     * Purchase request.
     */
    public int getRequestId();
}
