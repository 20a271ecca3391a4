package app.measurement.query;

import androidx.work.impl.WorkDatabase;
import app.db.dao.MeasurementRangeDao;
import app.dispatch.TaggedDispatcher;
import app.measurement.Measurement;
import persistence.AppDatabase;
import work.WorkSpecHolder;
import continuations.Continuation;
import executors.TaskExecutor;
import tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

// Top-level task runner used as a small lambda/closure object.
// It stores 3 captured parameters and an integer 'kind' that selects which operation to run on 'call()'.
public final class TaskRunner implements Callable {
    /**
     * Which fields are used and how they are cast depends on kind; mismatched captures fail with a
     * ClassCastException.
     */
    public final int kind;                 // 0 = update measurement, 1 = collect work tags, otherwise = submit a Task to the executor
    public final Object first;             // First captured parameter (Measurement or WorkSpecHolder or TaskExecutor)
    public final Object second;            // Second captured parameter (MeasurementQuery or ArrayList or Callable)
    public final Object third;             // Third captured parameter (List or String id or Continuation)

    // Constructor: stores the three captured references and the kind selector.
    public TaskRunner(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // call() selects the appropriate operation based on 'kind' and executes it.
    @Override
    public final Object call() {
        Object result = taskExecutor();
        return result;
    }

    // Central dispatch that runs one of the three candidate operations
    // depending on the 'kind' value.
    private Object taskExecutor() {
        // Any kind other than 0 or 1 falls through to submitting a task.
        if (this.kind == 0) {
            return updateMeasurementTag();
        } else if (this.kind == 1) {
            return getWorkSpecsAndTags();
        } else {
            // default path — submit the Task to the executor service
            TaskExecutor executor = (TaskExecutor) this.first;

            // Construct the Task object with the supplied Callable
            Task task = new Task(
                    (Callable) this.second,          // the Callable to be executed
                    1,
                    (Continuation) this.third        // continuation that will be invoked with the result
            );

            // Return the handle of the submitted task
            return executor.executorService.submit(task);
        }
    }

    // Updates an existing Measurement row, then updates tags and the local cache.
    private Object updateMeasurementTag() {
        Measurement measurement = (Measurement) this.first;
        // Copy with a new lastModifiedDate, passing the current version and incrementing it on the original
        Measurement updatedMeasurement = Measurement.copyWith(measurement, 0, 0, 0, 0L,
                System.currentTimeMillis(),
                measurement.version++, null, null, null, false, null, 95231);
        // --- Persist the change through the DAO's update adapter ---
        MeasurementQuery query = (MeasurementQuery) this.second;
        MeasurementRangeDao dao = query.measurementsDao;
        AppDatabase db = dao.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            dao.updateAdapter.handle(updatedMeasurement);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // --- Update the query object and apply tags ---
        query.loadTagsForMeasurement(updatedMeasurement);
        List tagsCollection = (List) this.third;
        query.addTags(updatedMeasurement, tagsCollection);
        ConcurrentHashMap cache = query.measurementsCache;
        Long measurementId = updatedMeasurement.id;

        // Put the updated measurement into the cache (repository's measurementsCache)
        cache.put(measurementId, updatedMeasurement);

        return Boolean.TRUE;
    }

    // Adds the tags of the given work spec id to the captured list
    // and returns the work spec lookup for that id.
    private Object getWorkSpecsAndTags() {
        Object taggedUserTask = this.first;
        WorkSpecHolder holder = (WorkSpecHolder) taggedUserTask;
        WorkDatabase workDatabase = holder.database;
        TaggedDispatcher dispatcher = workDatabase.workTagDao();
        String progressId = (String) this.third;
        // tags stored for the given id
        ArrayList handlerTagList = dispatcher.getTags(progressId);
        // The captured `second` field is the list collecting the tags.
        ((ArrayList) this.second).addAll(handlerTagList);
        // The returned state lookup is for the same id.
        return workDatabase.workSpecDao().getState(progressId);
    }
}
