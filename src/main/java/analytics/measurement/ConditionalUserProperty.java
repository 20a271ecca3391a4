/*
 * Immutable parcelable record of a conditional user property, with its trigger, timeout, error,
 * upload and session data. Two constructors fill it. One copies all thirty-two values unchanged.
 * The other validates appId, turns an empty origin into null, and forces timedOutEventTimestamp to
 * 0 and originSource to null. writeToParcel writes each field under its own numeric id, and leaves
 * out enabled when it is null.
 */
package analytics.measurement;

import app.internal.utils.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import parcel.ParcelableBase;
import validation.ContextValidator;

public final class ConditionalUserProperty extends ParcelableBase {

    /**
     * By the Parcelable contract this creator rebuilds instances from parcels, so it has to read
     * the same ids and layouts that writeToParcel writes.
     */
    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR = new TipIds(6);
    public final String appId;

    public final String origin;

    public final String name;

    public final String value;

    public final long creationTimestamp;

    public final long timeToLive;

    public final String triggerEventName;

    public final boolean active;

    public final boolean flagR;

    public final long triggerTimeout;

    public final String triggerEventParams;

    /**
     * Only the full constructor can set this; the validating constructor always stores 0.
     */
    public final long timedOutEventTimestamp;

    public final long timedOutEventTimeout;

    public final int priority;

    public final boolean hasEmptyValue;

    public final boolean flagY;

    public final String appVersion;

    /**
     * Boxed so it can be absent: a null enabled is not written to the parcel at all.
     */
    public final Boolean enabled;

    public final long lastEventTimestamp;

    /**
     * Raw list holding the caller's object as given; the full constructor takes an ArrayList and
     * the validating one any List.
     */
    public final List eventHistory;

    /**
     * Set only through the full constructor; the validating constructor leaves it null.
     */
    public final String originSource;

    public final String eventName;

    public final String eventOrigin;

    public final String eventValue;

    public final boolean pendingUpload;

    public final long uploadTimestamp;

    public final int retryCount;

    public final String errorMessage;

    public final int errorCode;

    public final long lastErrorTimestamp;

    public final String sessionId;

    public final String sessionOrigin;

    /**
     * Assigns every argument to its field with no checks, so empty strings and null appIds pass
     * through. Mind the parameter order: timeToLive and triggerTimeout come before
     * creationTimestamp here, unlike in the validating constructor.
     */
    public ConditionalUserProperty(
            String appId,
            String origin,
            String name,
            String value,
            long timeToLive,
            long triggerTimeout,
            String triggerEventName,
            boolean active,
            boolean flagR,
            long creationTimestamp,
            String triggerEventParams,
            long timedOutEventTimestamp,
            long timedOutEventTimeout,
            int priority,
            boolean hasEmptyValue,
            boolean flagY,
            String appVersion,
            Boolean enabled,
            long lastEventTimestamp,
            ArrayList eventHistory,
            String originSource,
            String eventName,
            String eventOrigin,
            String eventValue,
            boolean pendingUpload,
            long uploadTimestamp,
            int retryCount,
            String errorMessage,
            int errorCode,
            long lastErrorTimestamp,
            String sessionId,
            String sessionOrigin) {
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.creationTimestamp = creationTimestamp;
        this.value = value;
        this.timeToLive = timeToLive;
        this.triggerTimeout = triggerTimeout;
        this.triggerEventName = triggerEventName;
        this.active = active;
        this.flagR = flagR;
        this.triggerEventParams = triggerEventParams;
        this.timedOutEventTimestamp = timedOutEventTimestamp;
        this.timedOutEventTimeout = timedOutEventTimeout;
        this.priority = priority;
        this.hasEmptyValue = hasEmptyValue;
        this.flagY = flagY;
        this.appVersion = appVersion;
        this.enabled = enabled;
        this.lastEventTimestamp = lastEventTimestamp;
        this.eventHistory = eventHistory;
        this.originSource = originSource;
        this.eventName = eventName;
        this.eventOrigin = eventOrigin;
        this.eventValue = eventValue;
        this.pendingUpload = pendingUpload;
        this.uploadTimestamp = uploadTimestamp;
        this.retryCount = retryCount;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.lastErrorTimestamp = lastErrorTimestamp;
        this.sessionId = sessionId;
        this.sessionOrigin = sessionOrigin;
    }

    /**
     * Validating constructor: appId must pass checkNotEmpty, and an origin that is null or empty
     * is stored as null, so "" becomes null while "app" is kept. Here creationTimestamp comes
     * fourth, right after name.
     */
    public ConditionalUserProperty(String appId, String origin, String name, long creationTimestamp, String value, long timeToLive, long triggerTimeout, String triggerEventName, boolean active, boolean flagR, String triggerEventParams, long timedOutEventTimeout, int priority, boolean hasEmptyValue, boolean flagY, String appVersion, Boolean enabled, long lastEventTimestamp, List eventHistory, String eventName, String eventOrigin, String eventValue, boolean pendingUpload, long uploadTimestamp, int retryCount, String errorMessage, int errorCode, long lastErrorTimestamp, String sessionId, String sessionOrigin) {
        ContextValidator.checkNotEmpty(appId);
        this.appId = appId;
        this.origin = TextUtils.isEmpty(origin) ? null : origin;
        this.name = name;
        this.creationTimestamp = creationTimestamp;
        this.value = value;
        this.timeToLive = timeToLive;
        this.triggerTimeout = triggerTimeout;
        this.triggerEventName = triggerEventName;
        this.active = active;
        this.flagR = flagR;
        this.triggerEventParams = triggerEventParams;
        this.timedOutEventTimestamp = 0L;
        this.timedOutEventTimeout = timedOutEventTimeout;
        this.priority = priority;
        this.hasEmptyValue = hasEmptyValue;
        this.flagY = flagY;
        this.appVersion = appVersion;
        this.enabled = enabled;
        this.lastEventTimestamp = lastEventTimestamp;
        this.eventHistory = eventHistory;
        this.originSource = null;
        this.eventName = eventName;
        this.eventOrigin = eventOrigin;
        this.eventValue = eventValue;
        this.pendingUpload = pendingUpload;
        this.uploadTimestamp = uploadTimestamp;
        this.retryCount = retryCount;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.lastErrorTimestamp = lastErrorTimestamp;
        this.sessionId = sessionId;
        this.sessionOrigin = sessionOrigin;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position is handed to finishObjectHeader at the end; everything written
        // between the two calls belongs to this object.
        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        // Strings go through writeString with their field id. Primitives below get an explicit
        // header of id and byte length instead, 8 for a long and 4 for an int or boolean, followed
        // by the raw value.
        ParcelWriter.writeString(dest, 2, this.appId);
        ParcelWriter.writeString(dest, 3, this.origin);
        ParcelWriter.writeString(dest, 4, this.name);
        ParcelWriter.writeString(dest, 5, this.value);
        ParcelWriter.writeHeader(dest, 6, 8);
        dest.writeLong(this.timeToLive);
        ParcelWriter.writeHeader(dest, 7, 8);
        dest.writeLong(this.triggerTimeout);
        ParcelWriter.writeString(dest, 8, this.triggerEventName);
        ParcelWriter.writeHeader(dest, 9, 4);
        // Booleans are written as ints, 1 for true and 0 for false.
        dest.writeInt(this.active ? 1 : 0);
        ParcelWriter.writeHeader(dest, 10, 4);
        dest.writeInt(this.flagR ? 1 : 0);
        ParcelWriter.writeHeader(dest, 11, 8);
        dest.writeLong(this.creationTimestamp);
        ParcelWriter.writeString(dest, 12, this.triggerEventParams);
        ParcelWriter.writeHeader(dest, 13, 8);
        dest.writeLong(this.timedOutEventTimestamp);
        ParcelWriter.writeHeader(dest, 14, 8);
        dest.writeLong(this.timedOutEventTimeout);
        ParcelWriter.writeHeader(dest, 15, 4);
        dest.writeInt(this.priority);
        ParcelWriter.writeHeader(dest, 16, 4);
        dest.writeInt(this.hasEmptyValue ? 1 : 0);
        // Ids do not run contiguously: 1, 17, 20 and 33 are never written, so the ids here are not
        // positions.
        ParcelWriter.writeHeader(dest, 18, 4);
        dest.writeInt(this.flagY ? 1 : 0);
        ParcelWriter.writeString(dest, 19, this.appVersion);
        Boolean enabled = this.enabled;
        // When enabled is null, id 21 is left out entirely, which is how an absent value is told
        // apart from false.
        if (enabled != null) {
            ParcelWriter.writeHeader(dest, 21, 4);
            dest.writeInt(enabled.booleanValue() ? 1 : 0);
        }

        ParcelWriter.writeHeader(dest, 22, 8);
        dest.writeLong(this.lastEventTimestamp);
        // eventHistory is written from the raw list under id 23, between the long at 22 and the
        // strings from 24 onward.
        ParcelWriter.writeTypedList(dest, 23, this.eventHistory);
        ParcelWriter.writeString(dest, 24, this.originSource);
        ParcelWriter.writeString(dest, 25, this.eventName);
        ParcelWriter.writeString(dest, 26, this.eventOrigin);
        ParcelWriter.writeString(dest, 27, this.eventValue);
        ParcelWriter.writeHeader(dest, 28, 4);
        dest.writeInt(this.pendingUpload ? 1 : 0);
        ParcelWriter.writeHeader(dest, 29, 8);
        dest.writeLong(this.uploadTimestamp);
        ParcelWriter.writeHeader(dest, 30, 4);
        dest.writeInt(this.retryCount);
        ParcelWriter.writeString(dest, 31, this.errorMessage);
        ParcelWriter.writeHeader(dest, 32, 4);
        dest.writeInt(this.errorCode);
        ParcelWriter.writeHeader(dest, 34, 8);
        dest.writeLong(this.lastErrorTimestamp);
        ParcelWriter.writeString(dest, 35, this.sessionId);
        // The last field written, just before the object header is completed.
        ParcelWriter.writeString(dest, 36, this.sessionOrigin);
        ParcelWriter.finishObjectHeader(dest, header);
    }
}
