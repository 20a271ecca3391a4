/*
 * InstanceCache subclass whose create turns a LoggerOptions object into an EventLogger. It binds a
 * LogTransportHolder to the application context and the options, then pairs it with the
 * LoggingComponent obtained from PWHelper.
 */
package app.internal.utils;

import android.content.Context;

import cache.InstanceCache;
import platform.LoggingComponent;
import platform.PWHelper;

public final class ServiceFactory extends InstanceCache {
    @Override
    public final Object create(Object object) {
        LoggerOptions options = (LoggerOptions) object;
        Object sharedState = EventLogger.sharedState;
        PWHelper helper = PWHelper.getInstance();
        Context context = PWHelper.getInstance().getApplicationContext();
        LogTransportHolder transportHolder = new LogTransportHolder(context, options);
        Context appContext = helper.getApplicationContext();
        LoggingComponent component = (LoggingComponent) helper.getComponent(LoggingComponent.class);
        return new EventLogger(appContext, component, transportHolder);
    }

    public ServiceFactory(int kind) {
        super(kind);
    }
}
