package workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import app.workfactory.WorkerCreator;

import java.util.Map;

import javax.inject.Provider;

/**
 * The app's WorkManager factory: builds each worker through the creator bound to its class name.
 */
public final class InjectingWorkerFactory extends WorkerFactory {
    /**
     * Keyed by the fully qualified class name that WorkManager passes as workerClassName.
     */
    public final Map<String, Provider> creators;

    public InjectingWorkerFactory(Map<String, Provider> creators) {
        this.creators = creators;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Provider creator = creators.get(workerClassName);
        // A class with no creator is left to WorkManager's default reflective factory.
        if (creator == null) {
            return null;
        }
        // The provider must yield a WorkerCreator, or the cast throws.
        return ((WorkerCreator) creator.get()).create(appContext, workerParameters);
    }
}
