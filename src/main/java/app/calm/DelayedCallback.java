/*
 * Invokes the stored Function0 when run; index 0 and every other value take the same branch, so
 * the index never changes the outcome.
 */
package app.calm;

import kotlin.jvm.functions.Function0;

public final class DelayedCallback implements Runnable {

    public final int index;
    public final Function0 callback;

    public DelayedCallback(Function0 callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (index) {
            case 0: default:
                callback.invoke();
        }
    }
}
