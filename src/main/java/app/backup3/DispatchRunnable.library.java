/*
 * Runs one small action, picked by taskType, against the target and argument fixed at
 * construction. Type 1 removes a listener from an event bus, type 2 stores a response in a holder,
 * and types 3 and 4 answer an in-app message's action or its dismissal. Every other value puts a
 * font result into an adapter as a stream. Each case casts target and argument to the types it
 * needs, so a mismatched pair fails with ClassCastException when run is called, not when the
 * object is built.
 */
package app.backup3;

import adapters.DisplayController;
import adapters.FontLoadResult;
import adapters.ResponseHolder;
import adapters.ResultAdapter;

import app.actions.ActionCallback;
import app.actions.DismissEvent;
import app.callbacks.CheckedAction;
import app.events.EventBus;
import app.events.EventListener;
import app.handlers.TaskHandler;
import app.listeners.BaseListener;
import app.messages.InAppMessage;
import app.responses.Response;
import app.rx2.Streams;
import app.sources.TaskSource;
import app.support.RuntimeHelpers;
import app.tasks.PendingTask;

import com.google.android.gms.internal.ads.DisplayRequest;

import java.util.Iterator;

public final class DispatchRunnable implements CheckedAction {
    public final Object argument;
    public final Object target;
    public final int taskType;

    /**
     * The parameter order (target, type, argument) differs from the field order; for taskType 2,
     * for example, target must be a ResponseHolder and argument a Response.
     */
    public DispatchRunnable(Object target, int taskType, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() throws Exception {
        // taskType selects which of the bundled actions runs
        switch (taskType) {
            case 1: {
                EventBus eventBus = (EventBus) target;
                EventListener listener = (EventListener) argument;
                eventBus.removeListener((BaseListener) listener);
                return;
            }
            case 2: {
                ResponseHolder responseHolder = (ResponseHolder) target;
                Response response = (Response) argument;
                responseHolder.response = response;
                return;
            }
            case 3: {
                DisplayRequest request = (DisplayRequest) target;
                DisplayController controller = (DisplayController) request.controller;
                InAppMessage message = (InAppMessage) request.message;
                // When the message's metadata asks to skip logging, no handler is attached;
                // otherwise a TaskHandler carrying the action callback and code 8 is added as a
                // listener on the controller's task, to run on the controller's executor.
                if (!message.metadata.skipLogging) {
                    PendingTask task = ((TaskSource) controller.taskSource).getTask();
                    TaskHandler handler = new TaskHandler(controller, message, (ActionCallback) argument, 8);
                    task.addListener(controller.executor, handler);
                }
                // The case returns normally only when the action-listener map is empty; if the map
                // has an entry, the first one goes to RuntimeHelpers.failCast and the throw that
                // follows ends the run.
                Iterator iterator = controller.listenerRegistry.actionListeners.values().iterator();
                if (iterator.hasNext()) {
                    // a registered listener is not expected here
                    RuntimeHelpers.failCast(iterator.next());
                    throw null;
                }
                return;
            }
            case 4: {
                DisplayRequest request = (DisplayRequest) target;
                DisplayController controller = (DisplayController) request.controller;
                InAppMessage message = (InAppMessage) request.message;
                // Same shape as case 3, but for a dismissal: the handler gets code 9 and a
                // DismissEvent, the dismiss event is logged, and the dismiss-listener map is
                // checked instead.
                if (!message.metadata.skipLogging) {
                    PendingTask task = ((TaskSource) controller.taskSource).getTask();
                    TaskHandler handler = new TaskHandler(controller, message, (DismissEvent) argument, 9);
                    task.addListener(controller.executor, handler);
                    controller.logEvent(message, "fiam_dismiss", false);
                }
                Iterator iterator = controller.listenerRegistry.dismissListeners.values().iterator();
                if (iterator.hasNext()) {
                    // a registered listener is not expected here
                    RuntimeHelpers.failCast(iterator.next());
                    throw null;
                }
                return;
            }
            // Reached for every taskType outside 1 to 4, including 0 and negative values; the
            // adapter's previous results are replaced, not appended to.
            default: {
                ResultAdapter adapter = (ResultAdapter) target;
                FontLoadResult fontTypeface = (FontLoadResult) argument;
                adapter.results = Streams.of(fontTypeface);
                return;
            }
        }
    }
}
