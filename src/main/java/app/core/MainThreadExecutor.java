/*
 * Executes tasks by posting them to the shared MlHandlerHolder handler, which loops on the
 * MLHandler thread, not the main thread.
 */
package app.core;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
  INSTANCE;

  @Override
  public final void execute(Runnable runnable) {
    MlHandlerHolder.getInstance().handler.post(runnable);
  }
}
