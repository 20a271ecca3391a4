/*
 * Builds a worker through InjectingWorkerFactory, which is given a map from a worker's fully
 * qualified class name to a Provider. The test checks both the class of what the factory builds
 * and that the built worker's work succeeds. The WorkerParameters name the same factory and a
 * single-thread executor for the worker's background and task work.
 */
package workers;

import static org.junit.Assert.assertEquals;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.base.HealthSyncWorkerFactory;

import com.google.common.collect.ImmutableMap;
import com.ralbelix.myheart.fit.HealthSyncWorker;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's WorkManager factory builds a worker by its class name through its creator, and the worker runs. */
@RunWith(RobolectricTestRunner.class)
public class InjectingWorkerFactoryTest {

    @Test
    public void buildsTheHealthSyncWorkerByNameAndRunsIt() throws Exception {
        ExecutorService background = Executors.newSingleThreadExecutor();
        // A raw Provider whose get() calls the HealthSyncWorkerFactory constructor, so each lookup
        // gets a new creator.
        Provider creator = HealthSyncWorkerFactory::new;
        // The map key is the same string as the class name asked for below, so the lookup finds
        // this creator.
        InjectingWorkerFactory factory = new InjectingWorkerFactory(ImmutableMap.of("com.ralbelix.myheart.fit.HealthSyncWorker", creator));
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, background, new WorkManagerTaskExecutor(background), factory, null, null);

        // WorkManager asks the configured factory first, as it does when the work is due.
        ListenableWorker worker = factory.createWorkerWithDefaultFallback(RuntimeEnvironment.getApplication(),
                "com.ralbelix.myheart.fit.HealthSyncWorker", params);

        // Exact class equality: a subclass or any other worker would fail.
        assertEquals(HealthSyncWorker.class, worker.getClass());
        // startWork must finish with success within 10 seconds, or get throws TimeoutException.
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get(10, TimeUnit.SECONDS));
        background.shutdown();
    }
}
