/*
 * RecyclerView adapter whose kind decides where item ids come from. Kind 0 returns each
 * StableIdItem's own id and NO_ID for any other item. Every other kind defers to the base adapter.
 */
package app.intelligence;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ListItem;
import app.recycler.ItemListAdapter;
import app.recycler.ViewHolderFactory;

public final class ItemIdAdapter extends ItemListAdapter {
	public final int kind;

	public ItemIdAdapter(ViewHolderFactory factory, int kind) {
		super(factory);
		this.kind = kind;
	}

	@Override
	public long getItemId(final int position) {
		switch (kind) {
			case 0 -> {
				var item = (ListItem) items.get(position);
				StableIdItem stableItem = item instanceof StableIdItem ? (StableIdItem) item : null;
				return stableItem != null ? stableItem.getItemId() : RecyclerView.NO_ID;
			}
			default -> {
				return super.getItemId(position);
			}
		}
	}
}
