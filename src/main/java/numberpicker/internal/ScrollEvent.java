package numberpicker.internal;

/**
 * Event type whose data is forwarded as a handler message code.
 */
public final class ScrollEvent extends PickerEvent {

	/** Message code 1: scroll the picker to its current value. */
	public ScrollEvent() {
		super(1, 0);
	}

	public ScrollEvent(final int n, final int n2) {
		super(n, n2);
	}
}
