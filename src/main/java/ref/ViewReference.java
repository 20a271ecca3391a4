package ref;

import java.lang.ref.WeakReference;

/**
 * A view held weakly, so a presenter that outlives its screen does not keep the view.
 */
public final class ViewReference<T> extends WeakReference<T> {
    public ViewReference(T view) {
        // get() returns null once the view is collected, so every caller must check.
        super(view);
    }
}
