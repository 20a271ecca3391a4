/*
 * Shared runnable whose run does nothing, usable wherever a non-null task is required.
 */
package app.core;

public final class NoOpRunnable implements Runnable {
  public static final NoOpRunnable INSTANCE = new NoOpRunnable();

  @Override
  public final void run() {}
}
