/*
 * Base for picker events: data holds the message code that EventThread sends, and kind decides how
 * toString formats it.
 */
package numberpicker.internal;

public abstract class PickerEvent {

	public final int kind;
	public int data;

	public PickerEvent() {
		this.kind = 3;
	}

	public PickerEvent(final int n, final int n2) {
		this.kind = n2;
		this.data = n;
	}

	/**
	 * Returns the top byte as 0..255; for example, 0x12345678 gives 0x12, and the mask removes
	 * sign extension for negative values.
	 */
	public static int extractType(final int n) {
		return n >> 24 & 0xFF;
	}

	/** Reads the four bytes of the value as characters, highest byte first. */
	public static String toFourCc(final int n) {
		return new StringBuilder().append((char)(n >> 24 & 0xFF))
			.append((char)(n >> 16 & 0xFF))
			.append((char)(n >> 8 & 0xFF))
			.append((char)(n & 0xFF))
			.toString();
	}

	public boolean hasFlag(final int n) {
		return (this.data & n) == n;
	}

	@Override
	public String toString() {
		// Only kind 2 prints data as four characters.
		return this.kind != 2 ? super.toString() : PickerEvent.toFourCc(this.data);
	}
}
