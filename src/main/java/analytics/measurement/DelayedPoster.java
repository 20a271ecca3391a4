/*
 * Keeps one runnable, built in the constructor, and posts it with a delay on a handler bound to
 * the main looper. schedule always cancels first, so each instance has at most one post pending.
 * lastRunTime holds when the latest schedule happened, or 0 after a cancel.
 */
package analytics.measurement;

import android.os.Handler;

import com.google.android.gms.internal.ads.ax;

import handlers.HandlerWrapper;
import validation.ContextValidator;

/**
 * A wrapper for Handler#postDelayed to have some error handling.
 */
public abstract class DelayedPoster {
    /**
     * Shared by every instance and created lazily in getHandler; volatile so the unsynchronized
     * first read sees a fully built wrapper.
     */
    public static volatile HandlerWrapper handler;
    public final ax runnable;
    public final HostContext context;
    public volatile long lastRunTime;

    public DelayedPoster(HostContext context) {
        ContextValidator.checkNotNull(context);
        this.context = context;
        runnable = new ax(25, this, context, false);
    }

    /**
     * Removes any pending post.
     */
    public final void cancel() {
        lastRunTime = 0L;
        this.getHandler().removeCallbacks(this.runnable);
    }

    /**
     * Posts the runnable after the given delay in milliseconds; a negative delay only cancels.
     */
    public final void schedule(long delayMs) {
        this.cancel();
        // Example: schedule(-1) only cancels, while schedule(0) posts to run when the looper next
        // reaches it.
        if (delayMs >= 0L) {
            context.getClock().getClass();
            lastRunTime = System.currentTimeMillis();
            // postDelayed returns false when the post cannot be queued; the failure is only
            // logged, and lastRunTime keeps the time already stored.
            if (!this.getHandler().postDelayed(runnable, delayMs)) {
                context.getLog().error.log(delayMs, "Failed to schedule delayed post. time");
            }
        }

    }

    public abstract void run();

    public final Handler getHandler() {
        if (handler != null) {
            return handler;
        } else {
            // The lock is taken only while the handler is unset, and the second check stops two
            // threads from each creating one.
            synchronized (DelayedPoster.class) {
                if (handler == null) {
                    handler = new HandlerWrapper(this.context.getContext().getMainLooper(), 6);
                }

                return handler;
            }
        }
    }
}
