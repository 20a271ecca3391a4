package app.dispatch;

import app.base.CalmPresenterFactory;
import app.delegates.AnalyticsModule;
import kotlin.jvm.internal.Intrinsics;
import listeners.CalmViewListener;

// Shared callback class; `tag` selects which behaviour the common methods run.
public final class TaggedDispatcher implements CalmViewListener {
    public final int tag;
    public Object primary;
    public Object secondary;

    /**
     * The boolean parameter is ignored. It only separates this overload from the one below.
     */
    public TaggedDispatcher(int tag, Object primary, Object secondary, boolean unused) {
        this.tag = tag;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * This overload takes its arguments in the opposite order: the first object goes to secondary
     * and the third to primary.
     */
    public TaggedDispatcher(Object primary, int tag, Object secondary) {
        this.tag = tag;
        this.secondary = primary;
        this.primary = secondary;
    }

    public TaggedDispatcher(AnalyticsModule analyticsModule, CalmPresenterFactory remoteConfigController) {
        this.tag = 25;
        Intrinsics.checkNotNullParameter(remoteConfigController, "remoteConfigController");
        this.primary = analyticsModule;
        this.secondary = remoteConfigController;
    }

}
