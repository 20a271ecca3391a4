/*
 * Event for message code 2, which the scroll listener posts whenever the scroll state changes.
 */
package numberpicker.internal;

public final class SettleEvent extends PickerEvent {

	public SettleEvent(final int n, final int n2) {
		super(n, n2);
	}
}
