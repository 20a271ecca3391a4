/*
 * A single with two behaviours chosen by kind. Kind 0 treats value as an emitter-based source and
 * connects it to the downstream through a ResultObserver. Any other kind emits value itself as the
 * success result at once.
 */
package app.rx;

import app.internal.utils.ConfigHolder;
import app.internal.utils.FutureUtil;

import app.rx2.AsyncSingle;
import app.rx2.EmitterSource;
import app.rx2.ValueObserver;

import app.rxhelpers.NoOpDisposable;

public final class SourceSingle extends AsyncSingle {
    public final Object value;
    public final int kind;

    public SourceSingle(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void subscribeInternal(ValueObserver downstream) {
        switch (this.kind) {
            case 0:
                ResultObserver observer = new ResultObserver(downstream);
                // The downstream gets its handle before the source starts, so it can dispose
                // before anything is emitted.
                downstream.onSubscribe(observer);
                try {
                    ((EmitterSource) this.value).subscribe(observer);
                    return;
                } catch (Throwable error) {
                    // After FutureUtil.throwIfFatal, a failure while subscribing becomes the
                    // observer's error. If a terminal signal already went out, it goes to
                    // ConfigHolder.onError instead.
                    FutureUtil.throwIfFatal(error);
                    if (!observer.tryOnError(error)) {
                        ConfigHolder.onError(error);
                        return;
                    }
                    return;
                }
            default:
                // The constant path has nothing to cancel, so a no-op handle is passed.
                downstream.onSubscribe(NoOpDisposable.INSTANCE);
                downstream.onSuccess(this.value);
                return;
        }
    }
}
