/*
 * Packages a deferred Drive call as an RxJava Action. The constructor captures a target, a type
 * code and an argument, and run later picks the call by that code.
 */
package app.backup3;

import io.reactivex.rxjava3.functions.Action;

public final class DispatchRunnable implements Action {
    public final Object argument;
    public final Object target;
    public final int taskType;

    public DispatchRunnable(Object target, int taskType, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() throws Exception {
        // taskType selects which of the bundled actions runs
        switch (taskType) {
            case 0: {
                Credential service = (Credential) target;
                String str = (String) argument;
                // Type 0 deletes the Drive file whose id is the argument and blocks until the
                // request returns. Any other code throws.
                service.drive.files().delete(str).execute();
                return;
            }
            default:
                throw new IllegalArgumentException("taskType " + taskType);
        }
    }
}
