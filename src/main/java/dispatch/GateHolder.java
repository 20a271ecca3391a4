package dispatch;

import app.base.CalmPresenterFactory;
import app.delegates.AnalyticsModule;

/**
 * One of the vertical form's premium gates (RefreshCoroutine): the ad-access store and the remote
 * config whose key says whether the feature is held back for free users.
 */
public final class GateHolder {
    /**
     * Both are stored as Object, so readers cast them back to AnalyticsModule and
     * CalmPresenterFactory.
     */
    public final Object analytics;
    public final Object factory;

    public GateHolder(AnalyticsModule analytics, CalmPresenterFactory factory) {
        this.analytics = analytics;
        this.factory = factory;
    }
}
