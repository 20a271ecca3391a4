package app.measurement.query;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: kinds 1 and 2, WorkManager's own
// callables (work tags lookup, task submission) that R8 merged into TaskRunner; the served work-runtime runs its own.
// The app's kind 0 stands in TaskRunner.java.

import androidx.work.impl.WorkDatabase;
import app.dispatch.TaggedDispatcher;
import persistence.AppDatabase;
import work.WorkSpecHolder;
import continuations.Continuation;
import executors.TaskExecutor;
import tasks.Task;

import java.util.ArrayList;
/**
 * Runs one of three jobs picked by kind. The fields hold different types per kind, so a field that
 * does not match its kind fails a cast.
 */
public final class TaskRunner implements Callable {
    public final int kind;                 // 0 = update measurement, 1 = collect work tags, otherwise = submit a Task to the executor
    public final Object first;             // First captured parameter (Measurement or WorkSpecHolder or TaskExecutor)
    public final Object second;            // Second captured parameter (MeasurementQuery or ArrayList or Callable)
    public final Object third;             // Third captured parameter (List or String id or Continuation)
    // Central dispatch that runs one of the three candidate operations
    // depending on the 'kind' value.
    private Object taskExecutor() {
        // Any kind other than 0 or 1 falls through to submitting a task.
        if (this.kind == 0) {
            return updateMeasurementTag();
        } else if (this.kind == 1) {
            // The tags are added to the list before the state is read, so the list is filled even
            // if the state lookup throws.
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

    // Adds the tags of the given work spec id to the captured list
    // and returns the work spec lookup for that id.
    private Object getWorkSpecsAndTags() {
        Object taggedUserTask = this.first;
        // For kind 1, first must be a WorkSpecHolder; any other object fails this cast.
        WorkSpecHolder holder = (WorkSpecHolder) taggedUserTask;
        WorkDatabase workDatabase = holder.database;
        TaggedDispatcher dispatcher = workDatabase.workTagDao();
        // For kind 1, third holds the work spec id. The same id drives both the tag lookup and the
        // state lookup.
        String progressId = (String) this.third;
        // tags stored for the given id
        ArrayList handlerTagList = dispatcher.getTags(progressId);
        // The captured `second` field is the list collecting the tags.
        ((ArrayList) this.second).addAll(handlerTagList);
        // The returned state lookup is for the same id.
        return workDatabase.workSpecDao().getState(progressId);
    }
}
