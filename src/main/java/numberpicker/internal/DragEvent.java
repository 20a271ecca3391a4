package numberpicker.internal;

/**
 * Event type whose data is forwarded as a handler message code.
 */
public final class DragEvent extends PickerEvent {

	/** Message code 0: lay the picker out again and centre it on its value. */
	public DragEvent() {
		super(0, 0);
	}

	public DragEvent(final int n, final int n2) {
		super(n, n2);
	}
}
