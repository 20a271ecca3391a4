/*
 * Immutable value object that holds every field of one ad request and writes them to an Android
 * Parcel as numbered fields 1 to 25. The constructor swaps null for empty defaults in three
 * fields, so extras, customTargeting and blockedAdapters are never null afterwards; the other
 * references may be null. equals and hashCode let instances serve as map keys or set members.
 * writeToParcel serialises the object, and CREATOR is the matching Parcelable factory.
 */
package ads.client;

import app.internal.utils.ParcelWriter;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.J_2;

import safeparcel.SafeParcelableBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdRequestParcel extends SafeParcelableBase {
    /**
     * Parcelable factory that Android uses to recreate instances from parcels written by
     * writeToParcel.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new ClientParcelCreator(7);
    public final int versionCode;

    public final long timestamp;

    /**
     * Never null after construction: a null argument is replaced by a new empty Bundle.
     */
    public final Bundle extras;

    public final int adFormat;

    /**
     * May be null. AdRequestFactory passes null when there are no keywords, not an empty list.
     */
    public final List keywords;

    public final boolean testMode;

    public final int maxAdsPerRequest;

    public final boolean designedForFamilies;

    public final String contentUrl;

    public final ConfigurationParcel configuration;

    public final Location location;

    public final String publisherId;

    /**
     * Never null, by the same rule as extras.
     */
    public final Bundle customTargeting;

    public final Bundle debugBundle;

    public final List testDeviceIds;

    public final String signals;

    public final String requestSignature;

    public final boolean isTestRequest;

    public final TargetingInfoParcel targetingInfo;

    public final int mediationNetworkId;

    public final String userAgentString;

    /**
     * Never null: a null argument becomes a new empty ArrayList.
     */
    public final List blockedAdapters;

    public final int requestFlags;

    public final String appVersion;

    public final int tagForUnderAge;

    /**
     * Parameters come in the same order as the field ids that writeToParcel writes, 1 through 25.
     * Callers such as AdRequestFactory pass them by position, so reordering parameters would
     * silently move values between fields of the same type.
     */
    public AdRequestParcel(int versionCode, long timestamp, Bundle extras, int adFormat, List keywords, boolean testMode, int maxAdsPerRequest, boolean designedForFamilies, String contentUrl, ConfigurationParcel configuration, Location location, String publisherId, Bundle customTargeting, Bundle debugBundle, List testDeviceIds, String signals, String requestSignature, boolean isTestRequest, TargetingInfoParcel targetingInfo, int mediationNetworkId, String userAgentString, List blockedAdapters, int requestFlags, String appVersion, int tagForUnderAge) {
        this.versionCode = versionCode;
        this.timestamp = timestamp;
        this.extras = extras == null ? new Bundle() : extras;
        this.adFormat = adFormat;
        this.keywords = keywords;
        this.testMode = testMode;
        this.maxAdsPerRequest = maxAdsPerRequest;
        this.designedForFamilies = designedForFamilies;
        this.contentUrl = contentUrl;
        this.configuration = configuration;
        this.location = location;
        this.publisherId = publisherId;
        this.customTargeting = customTargeting == null ? new Bundle() : customTargeting;
        this.debugBundle = debugBundle;
        this.testDeviceIds = testDeviceIds;
        this.signals = signals;
        this.requestSignature = requestSignature;
        this.isTestRequest = isTestRequest;
        this.targetingInfo = targetingInfo;
        this.mediationNetworkId = mediationNetworkId;
        this.userAgentString = userAgentString;
        this.blockedAdapters = blockedAdapters == null ? new ArrayList() : blockedAdapters;
        this.requestFlags = requestFlags;
        this.appVersion = appVersion;
        this.tagForUnderAge = tagForUnderAge;
    }

    /**
     * instanceof also rejects null. Primitives compare with ==, the three Bundles through J_2.p
     * and all other references through ContextValidator.equal. A field added to hashCode must also
     * be compared here, or equal parcels could hash differently.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof AdRequestParcel)) {
            return false;
        }
        AdRequestParcel adRequestParcel = (AdRequestParcel) obj;
        return this.versionCode == adRequestParcel.versionCode && this.timestamp == adRequestParcel.timestamp && J_2.p(this.extras, adRequestParcel.extras) && this.adFormat == adRequestParcel.adFormat && common.ContextValidator.equal(this.keywords, adRequestParcel.keywords) && this.testMode == adRequestParcel.testMode && this.maxAdsPerRequest == adRequestParcel.maxAdsPerRequest && this.designedForFamilies == adRequestParcel.designedForFamilies && common.ContextValidator.equal(this.contentUrl, adRequestParcel.contentUrl) && common.ContextValidator.equal(this.configuration, adRequestParcel.configuration) && common.ContextValidator.equal(this.location, adRequestParcel.location) && common.ContextValidator.equal(this.publisherId, adRequestParcel.publisherId) && J_2.p(this.customTargeting, adRequestParcel.customTargeting) && J_2.p(this.debugBundle, adRequestParcel.debugBundle) && common.ContextValidator.equal(this.testDeviceIds, adRequestParcel.testDeviceIds) && common.ContextValidator.equal(this.signals, adRequestParcel.signals) && common.ContextValidator.equal(this.requestSignature, adRequestParcel.requestSignature) && this.isTestRequest == adRequestParcel.isTestRequest && this.mediationNetworkId == adRequestParcel.mediationNetworkId && common.ContextValidator.equal(this.userAgentString, adRequestParcel.userAgentString) && common.ContextValidator.equal(this.blockedAdapters, adRequestParcel.blockedAdapters) && this.requestFlags == adRequestParcel.requestFlags && common.ContextValidator.equal(this.appVersion, adRequestParcel.appVersion) && this.tagForUnderAge == adRequestParcel.tagForUnderAge;
    }

    /**
     * Hashes the fields equals compares, in the same order, except the Bundles, whose hashes go
     * by identity rather than content; so equal parcels hash alike. targetingInfo is left out of both.
     */
    public final int hashCode() {
        long j = this.timestamp;
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.versionCode), Long.valueOf(j), Integer.valueOf(this.adFormat), this.keywords, Boolean.valueOf(this.testMode), Integer.valueOf(this.maxAdsPerRequest), Boolean.valueOf(this.designedForFamilies), this.contentUrl, this.configuration, this.location, this.publisherId, this.testDeviceIds, this.signals, this.requestSignature, Boolean.valueOf(this.isTestRequest), Integer.valueOf(this.mediationNetworkId), this.userAgentString, this.blockedAdapters, Integer.valueOf(this.requestFlags), this.appVersion, Integer.valueOf(this.tagForUnderAge)});
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader returns the position that finishObjectHeader needs to close the
        // object, so every field write must happen between the two calls.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Fixed-size fields need an explicit header with their field id and byte size before the
        // raw value: 4 for an int and 8 for a long.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.timestamp);
        // writeBundle, writeString, writeStringList and writeParcelable take the field id as an
        // argument, so they need no separate writeHeader call.
        ParcelWriter.writeBundle(parcel, 3, this.extras);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.adFormat);
        ParcelWriter.writeStringList(parcel, 5, this.keywords);
        ParcelWriter.writeHeader(parcel, 6, 4);
        // Booleans are written as a 4-byte int: 1 for true and 0 for false.
        parcel.writeInt(this.testMode ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.maxAdsPerRequest);
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.designedForFamilies ? 1 : 0);
        ParcelWriter.writeString(parcel, 9, this.contentUrl);
        // The flags argument i is passed through to the nested Parcelable's own writer.
        ParcelWriter.writeParcelable(parcel, 10, this.configuration, i);
        ParcelWriter.writeParcelable(parcel, 11, this.location, i);
        ParcelWriter.writeString(parcel, 12, this.publisherId);
        ParcelWriter.writeBundle(parcel, 13, this.customTargeting);
        ParcelWriter.writeBundle(parcel, 14, this.debugBundle);
        ParcelWriter.writeStringList(parcel, 15, this.testDeviceIds);
        ParcelWriter.writeString(parcel, 16, this.signals);
        ParcelWriter.writeString(parcel, 17, this.requestSignature);
        ParcelWriter.writeHeader(parcel, 18, 4);
        parcel.writeInt(this.isTestRequest ? 1 : 0);
        ParcelWriter.writeParcelable(parcel, 19, this.targetingInfo, i);
        ParcelWriter.writeHeader(parcel, 20, 4);
        parcel.writeInt(this.mediationNetworkId);
        ParcelWriter.writeString(parcel, 21, this.userAgentString);
        ParcelWriter.writeStringList(parcel, 22, this.blockedAdapters);
        ParcelWriter.writeHeader(parcel, 23, 4);
        parcel.writeInt(this.requestFlags);
        ParcelWriter.writeString(parcel, 24, this.appVersion);
        ParcelWriter.writeHeader(parcel, 25, 4);
        parcel.writeInt(this.tagForUnderAge);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
