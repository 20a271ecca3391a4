/*
 * Base for components that share one AnalyticsHost: the constructor hands the host's component
 * context to ComponentBase, and each store getter reads its store from the host and passes it
 * through AnalyticsHost.checkInitialized before returning it.
 */
package analytics.measurement;

import base.ComponentBase;

/**
 * Component aware of {@link AnalyticsHost AnalyticsHost} responsibilities.
 *
 */
public abstract class AbstractComponent extends ComponentBase {

    public final AnalyticsHost host;

    /**
     * host must be non-null, since its componentContext is read for the super call before the
     * field is set.
     */
    public AbstractComponent(AnalyticsHost host) {
        super(host.componentContext);
        this.host = host;
    }

    public final TipNotification getEventStore() {
        TipNotification store = host.eventStore;
        AnalyticsHost.checkInitialized(store);
        return store;
    }

    public final FilterRepository getAppStore() {
        FilterRepository store = host.appStore;
        AnalyticsHost.checkInitialized(store);
        return store;
    }

    public final ConfigStore getConfigStore() {
        ConfigStore store = host.configStore;
        AnalyticsHost.checkInitialized(store);
        return store;
    }
}
