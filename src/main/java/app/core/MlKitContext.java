/*
 * Process-wide holder of a component registry, reached through getInstance, whose state check
 * fails while instance is unset. getComponent looks components up by class after checking that
 * this object is still the current instance. A context that has been replaced therefore fails the
 * check. getApplicationContext is simply the lookup for Context.
 */
package app.core;

import android.content.Context;

import app.common.ContextValidator;
import app.components.DataStore;

public final class MlKitContext {
    public static MlKitContext instance;
    public static final Object lock = new Object();
    public DataStore componentRegistry;

    public static MlKitContext getInstance() {
        MlKitContext mlKitContext;
        synchronized (lock) {
            ContextValidator.checkState("MlKitContext has not been initialized", instance != null);
            mlKitContext = instance;
            ContextValidator.checkNotNull(mlKitContext);
        }
        return mlKitContext;
    }

    public final Object getComponent(Class cls) {
        ContextValidator.checkState("MlKitContext has been deleted", instance == this);
        DataStore dataStore = componentRegistry;
        ContextValidator.checkNotNull(dataStore);
        return dataStore.get(cls);
    }

    public final Context getApplicationContext() {
        return (Context) getComponent(Context.class);
    }
}
