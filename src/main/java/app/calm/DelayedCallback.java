package app.calm;

import callback.Action;

/**
 * Runnable that invokes the callback; every index, including 0, takes the same branch.
 */
public final class DelayedCallback implements Runnable {

    public final int index;
    public final Action callback;

    public DelayedCallback(Action callback, int index) {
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
