/*
 * Mode 0 runs delegates in order through the deque WorkerPool.taskQueue holds; other modes replace
 * that deque with an empty one, then run the delegate directly.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.Deque;

import app.common.ContextValidator;

public final class SerialRunnable implements Runnable {
  public final int mode;
  public final Runnable delegate;

  public SerialRunnable(Runnable runnable, int mode) {
    this.mode = mode;
    this.delegate = runnable;
  }

  @Override
  public final void run() {
    // Mode 0 queues the task on the thread's deque; other modes install a fresh deque before running.
    switch (this.mode) {
      case 0:
        Deque deque = (Deque) WorkerPool.taskQueue.get();
        ContextValidator.checkNotNull(deque);
        deque.add(this.delegate);
        // Only the entry that finds the deque otherwise empty drains it. If another task is
        // already there, a loop further up is still running it and will reach this one next. E.g.
        // A submits B: the deque is [A, B], size 2, so B waits until A returns and is removed.
        if (deque.size() <= 1) {
          do {
            ((Runnable) deque.peekFirst()).run();
            deque.removeFirst();
          } while (deque.peekFirst() != null);
          return;
        }
        return;
      default:
        WorkerPool.taskQueue.set(new ArrayDeque());
        this.delegate.run();
        return;
    }
  }
}
