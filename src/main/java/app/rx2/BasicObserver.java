package app.rx2;

import app.disposable.Subscription;

/**
 * Receives a subscription, any number of values, then completion or an error.
 */
public interface BasicObserver {
	/**
	 * This arrives before any value, and it is followed by either onError or onComplete.
	 */
	void onSubscribe(Subscription s);
	void onNext(Object t);
	void onError(Throwable t);
	void onComplete();
}
