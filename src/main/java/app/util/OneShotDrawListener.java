/*
 * Runs an action once, at the front of the main thread's queue, after the first draw of a view.
 * The AtomicReference is cleared on that draw, so later onDraw calls return at once. Removal of
 * the listener is left to a DrawListenerRemover on the next global layout, because a draw listener
 * cannot be removed inside onDraw.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

import metrics.DrawAction;

public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
  public final AtomicReference<View> viewRef;
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final Runnable action;

  public OneShotDrawListener(View view, DrawAction action) {
    this.viewRef = new AtomicReference<>(view);
    this.action = action;
  }

  @Override
  public void onDraw() {
    View view = viewRef.getAndSet(null);
    if (view == null)
      return;
    view.getViewTreeObserver().addOnGlobalLayoutListener(new DrawListenerRemover(this, view));
    handler.postAtFrontOfQueue(action);
  }
}
