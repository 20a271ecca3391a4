package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one list row: the adapter hands it each item to show.
 */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
	public ItemViewHolder(View itemView) {
		super(itemView);
	}

	/**
	 * This can be called again on the same holder with another item when the row is recycled, so
	 * it must reset every view it sets.
	 */
	public abstract void bind(ListItem item);
}
