/*
 * Base row holder for ItemListAdapter. Subclasses wrap a row view and fill it from the ListItem
 * passed to bind.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ListItem;

import android.view.View;

public abstract class ListViewHolder extends RecyclerView.ViewHolder {

    public ListViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(ListItem item);
}
