package numberpicker.internal;

import java.util.ArrayList;
import java.util.List;

import recycler.DiffCallbackBase;
import runtime.Checks;

/**
 * Compares the old and new picker item lists
 */
public final class ItemDiffCallback extends DiffCallbackBase {
	
	/**
	 * Items match by key; contents match by object equality, and PickerItem does not override
	 * equals.
	 */
	public final List oldList;
	public final List newList;

	/**
	 * @param oldList the previous item list
	 * @param newList the current item list
	 */
	public ItemDiffCallback(List oldList,final ArrayList newList) {
		super();
		// Only oldList is null-checked; a null newList fails on first use.
		Checks.checkParameter(oldList,"oldData");
		this.oldList = oldList;
		this.newList = newList;
	}

	@Override
	public final boolean areItemsSame(final int n, final int n2) {
		return ((PickerItem)this.oldList
			.get(n))
			.itemKey == ((PickerItem)this.newList
			.get(n2))
			.itemKey;
	}

	@Override
	public final boolean areContentsSame(final int n, final int n2) {
		return Checks.same(this.oldList
			.get(n), this.newList
			.get(n2));
	}

	@Override
	public final int newListSize() {
		return this.newList
			.size();
	}

	@Override
	public final int oldListSize() {
		return this.oldList
			.size();
	}
}
