package numberpicker.internal;

public final class PickerItem {

	public final int itemSize;
	public final int itemKey;

	/**
	 * Holds the key of an item displayed in the RecyclerView and its size
	 * @param itemKey the key of item
	 * @param n the size of item
	 */
	public PickerItem(final int itemKey, final float n) {
		// Size is truncated toward zero, so 12.9 becomes 12.
		this.itemSize = (int)n;
		this.itemKey = itemKey;
	}
}
