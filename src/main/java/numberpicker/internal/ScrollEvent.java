package numberpicker.internal;

/**
 * Event type whose data is forwarded as a handler message code.
 */
public final class ScrollEvent extends PickerEvent {

	public ScrollEvent(final int n, final int n2) {
		super(n, n2);
	}
}
