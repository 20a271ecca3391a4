/*
 * Builds the parcel for one ad request. It merges a per-request AdRequestConfig with the shared
 * AdConfiguration held by AdClientState, and it scans the current thread's stack for the class
 * that started the load. The method keeps no state of its own: everything comes from its arguments
 * and that shared client state.
 */
package ads.client;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.kd_2;

import config.AdConfiguration;
import util.ValueMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

public final class AdRequestFactory {
    public static final AdRequestFactory instance = new AdRequestFactory();

    public static AdRequestParcel createRequestParcel(Context context, AdRequestConfig config) {
        Set keywords = config.keywords;
        // An empty keyword set becomes null rather than an empty list. Otherwise the list is an
        // unmodifiable copy, so later edits to the config's set don't reach the parcel.
        List keywordList = !keywords.isEmpty() ? Collections.unmodifiableList(new ArrayList<>(keywords)) : null;
        AdConfiguration configuration = (AdConfiguration) AdClientState.getInstance().requestConfiguration;
        kd_2 utils = ClientRegistry.instance.utils;
        String deviceId = kd_2.m(context);
        // The device counts as a test device if its id is listed either in this request's
        // testDevices or in the global configuration's testDeviceIds.
        boolean isTestDevice = config.testDevices.contains(deviceId)
                || new ArrayList<>(configuration.testDeviceIds).contains(deviceId);
        String adapterName = AdMobAdapter.class.getName();
        // Only the extras stored under the AdMobAdapter class name fill the parcel's extras slot.
        // The whole networkExtras bundle is passed separately below.
        Bundle adapterExtras = config.networkExtras.getBundle(adapterName);
        Context applicationContext = context.getApplicationContext();
        String callerClassName;
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            callerClassName = null;
            // class of the frame that called loadAd on one of the SDK's ad classes
            for (int index = 0; index + 1 < stackTrace.length; index++) {
                StackTraceElement element = stackTrace[index];
                String className = element.getClassName();
                if ("loadAd".equalsIgnoreCase(element.getMethodName()) && (kd_2.c.equalsIgnoreCase(className)
                        || kd_2.d.equalsIgnoreCase(className) || kd_2.e.equalsIgnoreCase(className)
                        || kd_2.f.equalsIgnoreCase(className) || kd_2.g.equalsIgnoreCase(className)
                        || kd_2.h.equalsIgnoreCase(className))) {
                    callerClassName = stackTrace[index + 1].getClassName();
                    break;
                }
            }
            if (packageName != null) {
                // keep at most the first three parts of the package name
                StringTokenizer tokenizer = new StringTokenizer(packageName, ".");
                StringBuilder builder = new StringBuilder();
                if (tokenizer.hasMoreElements()) {
                    builder.append(tokenizer.nextToken());
                    // remaining counts the parts still allowed after the first: "a.b.c.d" becomes
                    // "a.b.c", while "a.b" is kept whole.
                    for (int remaining = 2; remaining > 0 && tokenizer.hasMoreElements(); remaining--) {
                        builder.append(".");
                        builder.append(tokenizer.nextToken());
                    }
                    packageName = builder.toString();
                }
                // contains is a plain substring test, so a caller whose class name includes the
                // shortened package anywhere is dropped. Only callers from outside the app's
                // package prefix are reported.
                if (callerClassName == null || callerClassName.contains(packageName)) {
                    callerClassName = null;
                }
            } else {
                callerClassName = null;
            }
        } else {
            callerClassName = null;
        }
        AdConfiguration currentConfiguration = (AdConfiguration) AdClientState.getInstance().requestConfiguration;
        // Clamps the limit to at least -1: -5 becomes -1, while 0 or 3 pass through unchanged.
        int maxAdsPerRequest = Math.max(config.maxAdsPerRequest, -1);
        // Picks whichever of null and "" sits later in AdConfiguration.orderedValues. An absent
        // value counts as index -1, and on a tie Collections.max keeps the first one, null.
        String maxValue = (String) Collections.max(Arrays.asList(new String[]{null, ""}), ListOrderComparator.instance);
        ArrayList adapters = config.blockedAdapters;
        ArrayList blockedAdapters = new ArrayList<>(adapters);
        Set deviceIds = config.testDeviceIds;
        List testDeviceIds = Collections.unmodifiableList(new ArrayList<>(deviceIds));
        int tagForUnderAge = ValueMapper.toInt(currentConfiguration.underAgeSetting);
        int requestFlags = config.requestFlags;
        Bundle networkExtras = config.networkExtras;
        Bundle debugBundle = config.debugBundle;
        boolean testRequest = config.testRequest;
        // Arguments follow the constructor's parameter order, so callerClassName lands in
        // requestSignature, maxValue in userAgentString and networkExtras in customTargeting. A
        // missing adapter bundle becomes an empty Bundle in the constructor.
        return new AdRequestParcel(8, -1L, adapterExtras, -1, keywordList, isTestDevice, maxAdsPerRequest, false, null, null, null, null, networkExtras, debugBundle, testDeviceIds, null, callerClassName, testRequest,
                null, -1, maxValue, blockedAdapters, requestFlags, null, tagForUnderAge);
    }
}
