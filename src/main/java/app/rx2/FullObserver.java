package app.rx2;

import app.disposable.Subscription;

/**
 * Receives a subscription, a value, then completion or an error.
 */
public interface FullObserver {
	/**
	 * At most one value is expected, whereas BasicObserver takes any number.
	 */
	void onSubscribe(Subscription s);
	void onNext(Object t);
	void onError(Throwable t);
	void onComplete();
}
