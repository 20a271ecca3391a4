package app.util;

import android.os.Process;

/**
 * Ends the app's process. The settings' font-size change posts it (kind 1) after setting an alarm
 * that starts the main screen again, so the app comes back with the new size.
 */
public final class RestartRunnable implements Runnable {
  public final int kind;

  public RestartRunnable(int kind) {
    this.kind = kind;
  }

  @Override
  public void run() {
    // Ends the current process; anything queued after this runnable never runs.
    Process.killProcess(Process.myPid());
  }
}
