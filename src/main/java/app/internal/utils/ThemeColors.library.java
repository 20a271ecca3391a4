package app.internal.utils;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: the library code R8 merged
// into ThemeColors: kotlin-reflect's container check and Crashlytics' log() body inlined into logEvent. ThemeColors.java
// calls FirebaseCrashlytics.log for it.

public abstract class ThemeColors {

    public static boolean hasNoContainer(final sc.L $this$hasNoContainer) {
        cc.k_2.f($this$hasNoContainer, "<this>");
        return $this$hasNoContainer.d() == null;
    }


    // Appends the message to the crash reporter's log; any failure is ignored.
    public static void logEvent(String string) {
        try {
            A7.v_2 core = w7.b_2.a().a;
            // The time is relative to core.d, not the epoch.
            long timestamp = System.currentTimeMillis() - core.d;
            A7.s_2 controller = core.g;
            // The timestamp is taken here, before the task is queued, so it marks when logEvent
            // was called, not when the write runs.
            A7.p_2 writeTask = new A7.p_2(controller, timestamp, string);
            // The write runs through the controller's executor, so logEvent returns before it is
            // done.
            controller.e.h(writeTask);
        } catch (Exception e) {
        }
    }
}
