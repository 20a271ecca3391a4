package app.async;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Subscribes to a write whose result nobody reads: only its error goes to the given consumer.
 */
public final class Subscriptions {
    private Subscriptions() {
    }

    public static Disposable subscribe(Consumer<Throwable> onError, Single<?> single) {
        // The success value is dropped. Passing onError keeps errors from going to RxJava's global
        // error handler.
        return single.subscribe(result -> { }, onError);
    }
}
