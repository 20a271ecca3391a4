/*
 * Declares no members; all methods come from StreamReceiver.
 */
package app.rx2;

import streams.StreamReceiver;

public interface DisposableScope extends StreamReceiver {
}
