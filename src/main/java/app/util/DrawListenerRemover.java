/*
 * A global-layout listener that removes the given OneShotDrawListener from its view's tree
 * observer. OneShotDrawListener registers it after its first draw. It does not remove itself.
 */
package app.util;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DrawListenerRemover implements ViewTreeObserver.OnGlobalLayoutListener {
  public final OneShotDrawListener listener;
  public final View view;

  public DrawListenerRemover(OneShotDrawListener listener, View view) {
    this.listener = listener;
    this.view = view;
  }

  @Override
  public void onGlobalLayout() {
    view.getViewTreeObserver().removeOnDrawListener(listener);
  }
}
