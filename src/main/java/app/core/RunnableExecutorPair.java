/*
 * Holds a task together with the executor meant to run it; the constructor takes the task first.
 */
package app.core;

import java.util.concurrent.Executor;

public final class RunnableExecutorPair {
  public final Executor executor;
  public final Runnable task;

  public RunnableExecutorPair(Runnable runnable, Executor executor) {
    this.executor = executor;
    this.task = runnable;
  }
}
