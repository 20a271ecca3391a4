package app.backup;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: the package-change case's resume
// and its constructor, play-services-base's own receiver that R8 merged into ReceiverDispatcher; the served library
// runs its own. The app's cases and the rest of the default case stand in ReceiverDispatcher.java.

import callbacks.Continuation;

public final class ReceiverDispatcher extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.caseId) {
            default:
                // Only a change to the com.google.android.gms package resumes the continuation;
                // other packages leave the receiver registered and waiting.
                if ("com.google.android.gms".equals(schemeSpecificPart)) {
                    ((Continuation) this.owner).resume();
                    unregister();
                }
                break;
        }
    }

    /**
     * Sets up the package-change case. No context is stored here, so unregister() does nothing
     * until one is assigned.
     */
    public ReceiverDispatcher(Continuation b) {
        // Case id 3 is the package-change case, which this switch handles in its default branch.
        this.caseId = 3;
        this.owner = b;
    }
}
