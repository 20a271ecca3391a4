/*
 * Gives DiffUtil the old and new PickerItem lists so it can compute the list update. Rows match by
 * itemKey, and matched rows count as unchanged only when equals holds.
 */
package numberpicker.internal;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Compares the old and new picker item lists
 */
public final class ItemDiffCallback extends DiffUtil.Callback {
	
	public final List oldList;
	public final List newList;

	/**
	 * @param oldList the previous item list
	 * @param newList the current item list
	 */
	public ItemDiffCallback(List oldList,final ArrayList newList) {
		super();
		Intrinsics.checkNotNullParameter(oldList,"oldData");
		this.oldList = oldList;
		this.newList = newList;
	}

	@Override
	public final boolean areItemsTheSame(final int n, final int n2) {
		// Each entry is cast to PickerItem, so both lists must hold only PickerItems; a key
		// repeated within a list makes several rows match.
		return ((PickerItem)this.oldList
			.get(n))
			.itemKey == ((PickerItem)this.newList
			.get(n2))
			.itemKey;
	}

	@Override
	public final boolean areContentsTheSame(final int n, final int n2) {
		// PickerItem does not override equals, so this is true only for the same instance; a new
		// item with equal key and size is reported as changed and rebound.
		return Intrinsics.areEqual(this.oldList
			.get(n), this.newList
			.get(n2));
	}

	@Override
	public final int getNewListSize() {
		return this.newList
			.size();
	}

	@Override
	public final int getOldListSize() {
		return this.oldList
			.size();
	}
}
