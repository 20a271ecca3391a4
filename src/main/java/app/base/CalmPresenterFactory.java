package app.base;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.rxjava3.core.Single;

/**
 * The app's remote-config controller: names the config keys the screens read and answers the
 * premium, ads and paywall questions from them.
 */
public final class CalmPresenterFactory {
    /**
     * Used only to reach the default shared preferences for the purchase flag; nothing else in
     * this class reads it.
     */
    public final Context context;
    public final String tag = "RemoteConfig";
    public final String logTag = tag;
    public final String key = "KEY_VERTICAL";
    public final String appOpenAdsKey = "KEY_APP_OPEN_ADS";
    public final String groupLinkKey = "KEY_GROUP_LINK";
    public final String musicLinkKey = "KEY_MUSIC_LINK";
    /** Whether the vertical form's additional (oxygen) value is held back for free users. */
    public final String fallbackKey = "KEY_ADDITIONAL_VALUE";
    /** Whether the breathing exercise is held back for free users (the key's name is ours; unset, it is open). */
    public final String calmKey = "KEY_CALM";
    public final String maxItems = "KEY_MAX_FILTERS";
    /**
     * Built on first use by the application and shared by every later caller.
     */
    public Single<Boolean> configSingle;

    public CalmPresenterFactory(Context context) {
        this.context = context;
    }

    /**
     * getInstance returns the shared instance of the default Firebase app. getConfig, remoteConfig
     * and getRemoteConfig all go through here, so they read the same values.
     */
    public final FirebaseRemoteConfig config() {
        return FirebaseRemoteConfig.getInstance();
    }

    public final FirebaseRemoteConfig getConfig() {
        return config();
    }

    public final FirebaseRemoteConfig remoteConfig() {
        return config();
    }

    public final FirebaseRemoteConfig getRemoteConfig() {
        return config();
    }

    /**
     * Premium comes from a local preference, not from remote config. It reads false until
     * KEY_ADS_PURCHASED has been written true.
     */
    public final boolean isPremium() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("KEY_ADS_PURCHASED", false);
    }

    public final boolean areAdsEnabled() {
        return config().getBoolean("KEY_ADS_ENABLED");
    }

    public final boolean isSubscription() {
        return config().getBoolean("KEY_SUBSCRIPTION");
    }

    public final double getDelay() {
        return config().getDouble("KEY_DELAY");
    }

    public final long getLimit() {
        return config().getLong("KEY_LIMIT");
    }

    /**
     * Days of ad-free access a watched rewarded ad grants (AnalyticsModule.hasAdsAccess).
     */
    public final int rewardedBonusDays() {
        // The cast keeps only the low 32 bits, so a remote value outside the int range changes
        // sign or size.
        return (int) config().getLong("KEY_REWARDED_BONUS_DAYS");
    }
}
