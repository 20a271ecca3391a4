/*
 * Supplies the premium product id, a request code and the billing public key to IBillingInfo
 * callers, and rebuilds the key from the int table on each call.
 */
package com.ralbelix.myheart.helpers;

import android.content.Context;

import com.ralbelix.extras.utils.billing.IBillingInfo;

public class BillingInfo implements IBillingInfo {
    private static final String SKU_PREMIUM = "com.ralbelix.myheart.no_advertisements";
    private static final int REQUEST = 333333;
    // Encoded RSA public key, decoded by shifting with the package name hash
    private static final int[] decoded = new int[]{
    };

    @Override
    public String getRsaKey(Context context){
        // Only the hash's low byte is kept, and an int shift uses only the low 5 bits of its
        // count, so every shift is 0 to 31.
        byte offset = (byte)(context.getApplicationContext().getPackageName().hashCode());
        final byte[] encodedBytes = new byte[decoded.length];
        for(int counter = 0; counter < decoded.length; counter++){
            encodedBytes[counter] = (byte) (decoded[counter] >> offset);
        }
        String key = new String(encodedBytes);
        return key;
    }



    @Override
	public String getSku() {
		return SKU_PREMIUM;
	}

	@Override
	public int getRequestId() {
		return REQUEST;
	}

}
