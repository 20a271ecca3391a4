package app.intelligence;

import androidx.recyclerview.widget.RecyclerView;

import app.list.AdapterDataProvider;
import app.list.BaseListAdapter;
import app.list.ListItem;

public final class ItemIdAdapter extends BaseListAdapter {
	public final int kind;

	public ItemIdAdapter(AdapterDataProvider dataProvider, int kind) {
		super(dataProvider);
		this.kind = kind;
	}

	/**
	 * Kind 0 reads the id from the item itself; items that are not StableIdItem report NO_ID.
	 */
	@Override
	public long getItemId(final int position) {
		switch (kind) {
			case 0 -> {
				var item = (ListItem) dataProvider.get(position);
				StableIdItem stableItem = item instanceof StableIdItem ? (StableIdItem) item : null;
				return stableItem != null ? stableItem.getItemId() : RecyclerView.NO_ID;
			}
			default -> {
				return super.getItemId(position);
			}
		}
	}
}
