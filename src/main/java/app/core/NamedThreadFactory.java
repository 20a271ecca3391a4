/*
 * Delegates thread creation but wraps each runnable in a mode-1 SerialRunnable, so every new
 * thread installs a fresh task deque before running its work.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegateFactory;

    public NamedThreadFactory(ThreadFactory threadFactory) {
        this.delegateFactory = threadFactory;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return this.delegateFactory.newThread(new SerialRunnable(runnable, 1));
    }
}
