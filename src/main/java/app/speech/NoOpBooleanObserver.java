/*
 * Accepts Boolean LiveData values and ignores them; a non-Boolean value throws ClassCastException.
 */
package app.speech;

import androidx.lifecycle.Observer;

public final class NoOpBooleanObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
    }
}
