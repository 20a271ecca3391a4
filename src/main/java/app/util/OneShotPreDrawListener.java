/*
 * Runs two actions once, on the main thread, just before a view's first draw, and removes itself
 * there. frontAction is posted to the front of the queue, so it runs before action. Clearing the
 * reference makes any later call a no-op. Returning true lets every draw proceed.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

import metrics.DrawAction;

public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  public final AtomicReference<View> viewRef;
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final Runnable action;
  public final Runnable frontAction;

  public OneShotPreDrawListener(View view, DrawAction action, DrawAction frontAction) {
    this.viewRef = new AtomicReference<>(view);
    this.action = action;
    this.frontAction = frontAction;
  }

  @Override
  public boolean onPreDraw() {
    View view = viewRef.getAndSet(null);
    if (view == null)
      return true;
    view.getViewTreeObserver().removeOnPreDrawListener(this);
    handler.post(action);
    handler.postAtFrontOfQueue(frontAction);
    return true;
  }
}
