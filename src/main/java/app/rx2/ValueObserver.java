package app.rx2;

/**
 * Receives a value.
 */
public interface ValueObserver {
	/**
	 * Single-method callback for values only, with no completion or error signal.
	 */
	void onNext(Object t);
}
