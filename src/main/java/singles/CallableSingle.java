package singles;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.concurrent.Callable;

/**
 * A Single of what its Callable returns at subscription (RxJava's Single.fromCallable under the
 * minified name); kind is kept as the callers give it.
 */
public final class CallableSingle<T> extends Single<T> {
    public final Callable<? extends T> callable;
    public final int kind;

    public CallableSingle(Callable<? extends T> callable, int kind) {
        this.callable = callable;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        // A new fromCallable for each subscriber, so the callable runs again on every
        // subscription.
        Single.<T>fromCallable(callable).subscribe(observer);
    }
}
