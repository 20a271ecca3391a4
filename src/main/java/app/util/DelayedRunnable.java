package app.util;

/**
 * Runs the task it holds; the settings' language change posts one (kind 15) with a short delay.
 */
public final class DelayedRunnable implements Runnable {
  public final int kind;
  public final Runnable task;

  public DelayedRunnable(int kind, Runnable task) {
    this.kind = kind;
    this.task = task;
  }

  @Override
  public void run() {
    // kind is not read; run forwards to the held task on whatever thread runs this runnable.
    task.run();
  }
}
