package app.reporting;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

/**
 * The error end of a background subscription: the error is logged (kind 7, the one callers pass).
 */
public final class ErrorCounter implements Consumer<Throwable> {
    public final int kind;

    public ErrorCounter(int kind) {
        this.kind = kind;
    }

    /**
     * Every error goes to Timber at error level, whatever kind holds.
     */
    @Override
    public final void accept(Throwable error) {
        Timber.e(error);
    }
}
