package app.rx2;

import app.disposable.Subscription;

/**
 * Receives a subscription, then completion or an error.
 */
public interface ResultObserver {
	/**
	 * No values are delivered here, only the subscription and then the terminal outcome.
	 */
	void onSubscribe(Subscription s);
	void onError(Throwable t);
	void onComplete();
}
