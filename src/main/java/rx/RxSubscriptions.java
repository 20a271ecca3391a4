package rx;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/** Subscribes where only the error path matters: the value is dropped, an error goes to onError. */
public final class RxSubscriptions {
    private RxSubscriptions() {
    }

    /**
     * The caller owns the returned Disposable. RxJava rejects a null onError when subscribing.
     */
    public static <T> Disposable subscribe(Consumer<? super Throwable> onError, Single<T> single) {
        return single.subscribe(value -> {
        }, onError);
    }
}
