package numberpicker.internal;

/**
 * Event type whose data is forwarded as a handler message code.
 */
public final class DragEvent extends PickerEvent {

	public DragEvent(final int n, final int n2) {
		super(n, n2);
	}
}
